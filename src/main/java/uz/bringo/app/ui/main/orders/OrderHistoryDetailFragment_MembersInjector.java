/*
 * Injects an IOrderHistoryDetailViewModel into the viewModel field of an
 * OrderHistoryDetailFragment, reading the provider once per injectMembers call.
 */
package uz.bringo.app.ui.main.orders;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.presentation.order_history_detail.IOrderHistoryDetailViewModel;

public final class OrderHistoryDetailFragment_MembersInjector
        implements MembersInjector<OrderHistoryDetailFragment> {
    private final Provider<IOrderHistoryDetailViewModel> viewModelProvider;

    public OrderHistoryDetailFragment_MembersInjector(
            Provider<IOrderHistoryDetailViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<OrderHistoryDetailFragment> create(
            Provider<IOrderHistoryDetailViewModel> viewModelProvider) {
        // This static factory mirrors the constructor, so a component can obtain the injector as a
        // MembersInjector without knowing its concrete type.
        return new OrderHistoryDetailFragment_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(OrderHistoryDetailFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    /**
     * Usable on its own to place a view model the caller already holds, skipping the provider.
     */
    public static void injectViewModel(OrderHistoryDetailFragment instance,
                                        IOrderHistoryDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}

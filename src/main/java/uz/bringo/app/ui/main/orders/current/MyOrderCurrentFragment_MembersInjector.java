/*
 * Gives a MyOrderCurrentFragment its IOrderViewModel by pulling one from the provider each time
 * injectMembers runs.
 */
package uz.bringo.app.ui.main.orders.current;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.presentation.order_history.IOrderViewModel;

public final class MyOrderCurrentFragment_MembersInjector implements MembersInjector<MyOrderCurrentFragment> {
    private final Provider<IOrderViewModel> viewModelProvider;

    public MyOrderCurrentFragment_MembersInjector(Provider<IOrderViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<MyOrderCurrentFragment> create(Provider<IOrderViewModel> viewModelProvider) {
        return new MyOrderCurrentFragment_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(MyOrderCurrentFragment instance) {
        // Reads the provider once per fragment injection. The same view model type also feeds
        // MyOrderPreviousFragment through its own injector.
        injectViewModel(instance, viewModelProvider.get());
    }

    /**
     * Writes the field as given, overwriting any earlier value.
     */
    public static void injectViewModel(MyOrderCurrentFragment instance, IOrderViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}

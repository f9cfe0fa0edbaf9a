/*
 * Gives a MyOrderPreviousFragment its IOrderViewModel from the provider whenever injectMembers is
 * called.
 */
package uz.bringo.app.ui.main.orders.previous;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.presentation.order_history.IOrderViewModel;

public final class MyOrderPreviousFragment_MembersInjector implements MembersInjector<MyOrderPreviousFragment> {
    private final Provider<IOrderViewModel> viewModelProvider;

    public MyOrderPreviousFragment_MembersInjector(Provider<IOrderViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<MyOrderPreviousFragment> create(Provider<IOrderViewModel> viewModelProvider) {
        return new MyOrderPreviousFragment_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(MyOrderPreviousFragment instance) {
        // Each injection asks the provider afresh, and this class keeps no reference to the view
        // model it hands out.
        injectViewModel(instance, viewModelProvider.get());
    }

    /**
     * Static so the assignment can be reused with a value obtained elsewhere; it replaces whatever
     * the field held.
     */
    public static void injectViewModel(MyOrderPreviousFragment instance, IOrderViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}

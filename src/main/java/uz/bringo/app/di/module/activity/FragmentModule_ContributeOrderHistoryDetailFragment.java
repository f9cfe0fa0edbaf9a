/*
 * Adds OrderHistoryDetailFragment's injector factory to the map keyed by fragment class, so
 * injecting that fragment builds this subcomponent with OrderHistoryDetailModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.order_history_detail.OrderHistoryDetailModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.main.orders.OrderHistoryDetailFragment;

/**
 * Subcomponent for OrderHistoryDetailFragment, scoped per fragment, pulling in
 * OrderHistoryDetailModule bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeOrderHistoryDetailFragment.OrderHistoryDetailFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeOrderHistoryDetailFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeOrderHistoryDetailFragment() {}

    /**
     * Lookup is by the exact class of the fragment being injected; a second binding under the same
     * key would clash.
     */
    @Binds
    @IntoMap
    @ClassKey(OrderHistoryDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrderHistoryDetailFragmentSubcomponent.Factory builder);

    /**
     * A new subcomponent is built per fragment instance, so scoped objects are not shared between
     * two detail screens.
     */
    @FragmentScope
    @Subcomponent(modules = { OrderHistoryDetailModule.class })
    public interface OrderHistoryDetailFragmentSubcomponent extends AndroidInjector<OrderHistoryDetailFragment> {
        // Dagger implements this; its create takes the fragment and returns the subcomponent that
        // injects it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrderHistoryDetailFragment> {}
    }
}

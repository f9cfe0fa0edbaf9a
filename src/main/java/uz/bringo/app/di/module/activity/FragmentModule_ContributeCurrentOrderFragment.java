/*
 * Adds MyOrderCurrentFragment's injector factory to the map keyed by fragment class, so injecting
 * that fragment builds this subcomponent with OrderModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.order.OrderModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.main.orders.current.MyOrderCurrentFragment;

/**
 * Subcomponent for MyOrderCurrentFragment; OrderModule bindings are visible only to this
 * fragment's graph.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeCurrentOrderFragment.MyOrderCurrentFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCurrentOrderFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeCurrentOrderFragment() {}

    /**
     * Lookup is by the exact class of the injected fragment, so this key must name that class.
     */
    @Binds
    @IntoMap
    @ClassKey(MyOrderCurrentFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyOrderCurrentFragmentSubcomponent.Factory builder);

    /**
     * A new subcomponent is built for each fragment instance, so scoped objects live only as long
     * as that instance's graph.
     */
    @FragmentScope
    @Subcomponent(modules = { OrderModule.class })
    public interface MyOrderCurrentFragmentSubcomponent extends AndroidInjector<MyOrderCurrentFragment> {
        // Dagger implements this; its create takes the fragment and returns the subcomponent that
        // injects it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyOrderCurrentFragment> {}
    }
}

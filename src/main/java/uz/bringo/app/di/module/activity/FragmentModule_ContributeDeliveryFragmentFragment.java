/*
 * Adds DeliveryFragment's injector factory to the map keyed by fragment class, so injecting a
 * DeliveryFragment builds this subcomponent.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.make_order.DeliveryFragment;

/**
 * Subcomponent for DeliveryFragment with no extra modules, so it sees only bindings from its parent
 * graph.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeDeliveryFragmentFragment.DeliveryFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeDeliveryFragmentFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeDeliveryFragmentFragment() {}

    /**
     * Lookup uses the injected fragment's exact class as the key.
     */
    @Binds
    @IntoMap
    @ClassKey(DeliveryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeliveryFragmentSubcomponent.Factory builder);

    /**
     * Scoped objects are shared only within the subcomponent made for one fragment instance.
     */
    @FragmentScope
    @Subcomponent()
    public interface DeliveryFragmentSubcomponent extends AndroidInjector<DeliveryFragment> {
        /**
         * Dagger implements this; create takes the fragment instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DeliveryFragment> {}
    }
}

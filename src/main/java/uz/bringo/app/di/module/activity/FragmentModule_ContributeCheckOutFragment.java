/*
 * Adds CheckoutFragment's injector factory to the map keyed by fragment class, so injecting the
 * checkout screen builds this subcomponent with CheckOutModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.check_out.CheckOutModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.make_order.check_out.CheckoutFragment;

/**
 * Subcomponent for CheckoutFragment, scoped per fragment, pulling in CheckOutModule bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeCheckOutFragment.CheckoutFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCheckOutFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeCheckOutFragment() {}

    /**
     * The key is the class of the fragment being injected; a second binding under it would clash.
     */
    @Binds
    @IntoMap
    @ClassKey(CheckoutFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CheckoutFragmentSubcomponent.Factory builder);

    /**
     * Objects under FragmentScope are kept for one fragment instance's subcomponent only.
     */
    @FragmentScope
    @Subcomponent(modules = { CheckOutModule.class })
    public interface CheckoutFragmentSubcomponent extends AndroidInjector<CheckoutFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CheckoutFragment> {}
    }
}

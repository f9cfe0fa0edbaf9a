/*
 * Adds ConfirmCodeFragment's injector factory to the map keyed by fragment class, so injecting the
 * code screen builds this subcomponent with ConfirmCodeModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.register.ConfirmCodeModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.registration.ConfirmCodeFragment;

/**
 * Subcomponent for ConfirmCodeFragment, scoped per fragment, pulling in ConfirmCodeModule bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeConfirmCodeFragment.ConfirmCodeFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeConfirmCodeFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeConfirmCodeFragment() {}

    /**
     * Lookup happens by the fragment's class, so this key must match the class that is injected.
     */
    @Binds
    @IntoMap
    @ClassKey(ConfirmCodeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfirmCodeFragmentSubcomponent.Factory builder);

    /**
     * A new subcomponent is made per injected fragment, so scoped objects are not shared across
     * instances.
     */
    @FragmentScope
    @Subcomponent(modules = { ConfirmCodeModule.class })
    public interface ConfirmCodeFragmentSubcomponent extends AndroidInjector<ConfirmCodeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConfirmCodeFragment> {}
    }
}

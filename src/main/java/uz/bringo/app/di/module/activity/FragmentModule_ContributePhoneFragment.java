/*
 * Registers how a PhoneFragment gets its dependencies: a map entry keyed by PhoneFragment.class
 * points to a subcomponent factory, and the subcomponent it builds injects the fragment with
 * bindings from PhoneModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.register.PhoneModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.registration.PhoneFragment;

@dagger.Module(subcomponents = FragmentModule_ContributePhoneFragment.PhoneFragmentSubcomponent.class)
public abstract class FragmentModule_ContributePhoneFragment {
    /**
     * The private constructor keeps this holder of annotations and one abstract binding from ever
     * being instantiated.
     */
    private FragmentModule_ContributePhoneFragment() {}

    /**
     * Places the subcomponent's Factory in the class-keyed injector map, so a lookup by
     * PhoneFragment.class returns the factory that builds its injector; a second entry under the
     * same key would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(PhoneFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhoneFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent(modules = { PhoneModule.class })
    public interface PhoneFragmentSubcomponent extends AndroidInjector<PhoneFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PhoneFragment> {}
    }
}

/*
 * Registers injection for SplashFragment by keying its subcomponent factory under
 * SplashFragment.class in the injector map; that subcomponent injects the fragment with bindings
 * from SplashModule and its parent component.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.splash.SplashModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.splash.SplashFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSplashFragment {
    private FragmentModule_ContributeSplashFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SplashFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent(modules = { SplashModule.class })
    public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
        // The Factory takes the fragment instance and returns an injector for it; through
        // AndroidInjector.Factory that instance is available as a binding inside the subcomponent.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashFragment> {}
    }
}

/*
 * Adds MainFragment's injector factory to the map keyed by fragment class, so injecting
 * MainFragment builds this subcomponent with MainModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.main_fragment.MainModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.main_fragment.MainFragment;

/**
 * Subcomponent for MainFragment, scoped per fragment, pulling in MainModule bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeMainFragment.MainFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMainFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeMainFragment() {}

    /**
     * Lookup uses the injected fragment's exact class, so the key must name it.
     */
    @Binds
    @IntoMap
    @ClassKey(MainFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainFragmentSubcomponent.Factory builder);

    /**
     * Scoped objects are shared only inside one fragment instance's subcomponent.
     */
    @FragmentScope
    @Subcomponent(modules = { MainModule.class })
    public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainFragment> {}
    }
}

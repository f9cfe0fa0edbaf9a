/*
 * Adds OldMainFragment's injector factory to the map keyed by fragment class, so injecting
 * OldMainFragment builds this subcomponent.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.main.OldMainFragment;

/**
 * Subcomponent for OldMainFragment with no extra modules, so it sees only bindings from its parent
 * graph.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeOldMainFragment.OldMainFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeOldMainFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeOldMainFragment() {}

    /**
     * Lookup uses the injected fragment's exact class as the key.
     */
    @Binds
    @IntoMap
    @ClassKey(OldMainFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OldMainFragmentSubcomponent.Factory builder);

    /**
     * Scoped objects are shared only within one fragment instance's subcomponent.
     */
    @FragmentScope
    @Subcomponent()
    public interface OldMainFragmentSubcomponent extends AndroidInjector<OldMainFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OldMainFragment> {}
    }
}

/*
 * Adds MapFragment's injector factory to the map keyed by fragment class, so injecting MapFragment
 * builds this subcomponent with MapModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.map.MapModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.map.MapFragment;

/**
 * Subcomponent for MapFragment, scoped per fragment, pulling in MapModule bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeMapFragment.MapFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMapFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeMapFragment() {}

    /**
     * Lookup uses the injected fragment's exact class as the key.
     */
    @Binds
    @IntoMap
    @ClassKey(MapFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapFragmentSubcomponent.Factory builder);

    /**
     * Scoped objects live only as long as the subcomponent built for one MapFragment.
     */
    @FragmentScope
    @Subcomponent(modules = { MapModule.class })
    public interface MapFragmentSubcomponent extends AndroidInjector<MapFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MapFragment> {}
    }
}

/*
 * Adds FoodDetailFragment's injector factory to the map keyed by fragment class, so injecting the
 * detail screen builds this subcomponent with FoodDetailModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.food_detail.FoodDetailModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.food_detail.FoodDetailFragment;

/**
 * Subcomponent for FoodDetailFragment, scoped per fragment, pulling in FoodDetailModule bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeFoodDetailFragment.FoodDetailFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFoodDetailFragment {
    /**
     * Never instantiated; Dagger uses only the abstract declarations.
     */
    private FragmentModule_ContributeFoodDetailFragment() {}

    /**
     * Lookup is by the injected fragment's exact class; a subclass would need its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(FoodDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FoodDetailFragmentSubcomponent.Factory builder);

    /**
     * Objects under FragmentScope live as long as the subcomponent made for one fragment instance.
     */
    @FragmentScope
    @Subcomponent(modules = { FoodDetailModule.class })
    public interface FoodDetailFragmentSubcomponent extends AndroidInjector<FoodDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FoodDetailFragment> {}
    }
}

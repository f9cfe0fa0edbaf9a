/*
 * Supplies injection for RestaurantFragment: a subcomponent factory keyed by
 * RestaurantFragment.class is added to the injector map, and the subcomponent it creates injects
 * the fragment with bindings from RestaurantModel and its parent component.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.restaurant.RestaurantModel;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.restaurants.RestaurantFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeRestaurantFragment.RestaurantFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeRestaurantFragment {
    private FragmentModule_ContributeRestaurantFragment() {}

    @Binds
    @IntoMap
    @ClassKey(RestaurantFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RestaurantFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent(modules = { RestaurantModel.class })
    public interface RestaurantFragmentSubcomponent extends AndroidInjector<RestaurantFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantFragment> {}
    }
}

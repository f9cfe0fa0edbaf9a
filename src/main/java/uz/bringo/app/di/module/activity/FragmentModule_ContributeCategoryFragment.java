/*
 * Adds CategoryFragment's injector factory to the map keyed by fragment class, so injecting a
 * CategoryFragment builds this subcomponent with CategoryModule.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.category.CategoryModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.category.CategoryFragment;

/**
 * Subcomponent for CategoryFragment, scoped per fragment, pulling in CategoryModule bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeCategoryFragment.CategoryFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCategoryFragment {
    /**
     * Never instantiated; only the abstract declarations are read by Dagger.
     */
    private FragmentModule_ContributeCategoryFragment() {}

    /**
     * A second binding for the same class key in one graph would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(CategoryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryFragmentSubcomponent.Factory builder);

    /**
     * Scoped objects live as long as the subcomponent built for one fragment instance.
     */
    @FragmentScope
    @Subcomponent(modules = { CategoryModule.class })
    public interface CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CategoryFragment> {}
    }
}

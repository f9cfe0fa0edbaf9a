/*
 * Lets PickUpFragment be injected by storing its subcomponent factory under PickUpFragment.class
 * in the injector map; the subcomponent declares no modules of its own, so it can draw only on
 * bindings visible from its parent component.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.make_order.PickUpFragment;

@dagger.Module(subcomponents = FragmentModule_ContributePickUpFragment.PickUpFragmentSubcomponent.class)
public abstract class FragmentModule_ContributePickUpFragment {
    private FragmentModule_ContributePickUpFragment() {}

    @Binds
    @IntoMap
    @ClassKey(PickUpFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PickUpFragmentSubcomponent.Factory builder);

    /**
     * FragmentScope bindings are cached per subcomponent instance, so they are shared only within
     * one injector.
     */
    @FragmentScope
    @Subcomponent()
    public interface PickUpFragmentSubcomponent extends AndroidInjector<PickUpFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PickUpFragment> {}
    }
}

/*
 * Adds CartFragment's injector factory to the multibound map keyed by fragment class, so injecting
 * a CartFragment finds it.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.cart.CartFragment;

/**
 * Subcomponent for CartFragment with no extra modules, so it sees only bindings from its parent
 * graph.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeCartFragmentFragment.CartFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCartFragmentFragment {
    /**
     * No instances are made; Dagger reads only the abstract declarations.
     */
    private FragmentModule_ContributeCartFragmentFragment() {}

    /**
     * The map entry that AndroidInjector lookups use.
     */
    @Binds
    @IntoMap
    @ClassKey(CartFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CartFragmentSubcomponent.Factory builder);

    /**
     * Each injection builds a new subcomponent, so scoped objects are shared only within one
     * fragment instance.
     */
    @FragmentScope
    @Subcomponent()
    public interface CartFragmentSubcomponent extends AndroidInjector<CartFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CartFragment> {}
    }
}

/*
 * Wires injection for MyOrderPreviousFragment: its subcomponent factory goes into the class-keyed
 * injector map, and each subcomponent built from that factory injects the fragment with bindings
 * from OrderModule plus those inherited from the parent component.
 */
package uz.bringo.app.di.module.activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import uz.bringo.app.di.module.fragment.order.OrderModule;
import uz.bringo.app.di.scope.FragmentScope;
import uz.bringo.app.ui.main.orders.previous.MyOrderPreviousFragment;

@dagger.Module(subcomponents = FragmentModule_ContributePreviousOrderFragment.MyOrderPreviousFragmentSubcomponent.class)
public abstract class FragmentModule_ContributePreviousOrderFragment {
    private FragmentModule_ContributePreviousOrderFragment() {}

    @Binds
    @IntoMap
    @ClassKey(MyOrderPreviousFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyOrderPreviousFragmentSubcomponent.Factory builder);

    /**
     * FragmentScope bindings are cached per subcomponent instance, so a new subcomponent gets its
     * own copies rather than sharing them with other fragments' subcomponents.
     */
    @FragmentScope
    @Subcomponent(modules = { OrderModule.class })
    public interface MyOrderPreviousFragmentSubcomponent extends AndroidInjector<MyOrderPreviousFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyOrderPreviousFragment> {}
    }
}

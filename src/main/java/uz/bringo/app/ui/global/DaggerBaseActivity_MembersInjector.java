/*
 * Sets the androidInjector field of a DaggerBaseActivity to the DispatchingAndroidInjector
 * returned by its provider.
 */
package uz.bringo.app.ui.global;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DaggerBaseActivity_MembersInjector implements MembersInjector<DaggerBaseActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public DaggerBaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<DaggerBaseActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new DaggerBaseActivity_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(DaggerBaseActivity instance) {
        // Reading the provider here, rather than in the constructor, defers obtaining the injector
        // until an activity is actually injected.
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    /**
     * Public and static so that injectors of subclasses, such as MainActivity_MembersInjector, can
     * set this inherited field with their own provider's value.
     */
    public static void injectAndroidInjector(DaggerBaseActivity instance,
                                              DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}

/*
 * Fills the injected fields of a MainActivity, each read from its provider at injection time:
 * first the dispatching Android injector inherited from DaggerBaseActivity, then the IPreference
 * field.
 */
package uz.bringo.app.ui;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.ui.global.DaggerBaseActivity_MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<IPreference> prefProvider;

    public MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                         Provider<IPreference> prefProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.prefProvider = prefProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                        Provider<IPreference> prefProvider) {
        return new MainActivity_MembersInjector(androidInjectorProvider, prefProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // The base-class field is set first through DaggerBaseActivity_MembersInjector's static
        // helper, so that assignment lives in one place and supertype members are filled before
        // the subclass's own.
        DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectPref(instance, prefProvider.get());
    }

    /**
     * Writes the field directly, which requires pref to be visible from this package.
     */
    public static void injectPref(MainActivity instance, IPreference pref) {
        instance.pref = pref;
    }
}

/*
 * Supplies an IPreference from MainActivityModule.providePref: get() pulls a Context from its
 * provider and passes it, together with the module instance, to the static helper, which calls the
 * module method and rejects a null result.
 */
package uz.bringo.app.di.module.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;

public final class MainActivityModule_ProvidePrefFactory implements Factory<IPreference> {
    private final MainActivityModule module;

    private final Provider<Context> contextProvider;

    public MainActivityModule_ProvidePrefFactory(MainActivityModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public IPreference get() {
        // Nothing is cached here; each get() fetches a Context and calls providePref again, so any
        // reuse of one instance depends on how callers wrap this factory.
        return providePref(module, contextProvider.get());
    }

    public static MainActivityModule_ProvidePrefFactory create(MainActivityModule module,
            Provider<Context> contextProvider) {
        return new MainActivityModule_ProvidePrefFactory(module, contextProvider);
    }

    public static IPreference providePref(MainActivityModule instance, Context context) {
        // A null from providePref raises a NullPointerException with the message below instead of
        // letting null reach injected fields.
        return Preconditions.checkNotNull(instance.providePref(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

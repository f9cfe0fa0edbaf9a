/*
 * Creates a BasicAuthInterceptorByDagger by passing an IPreference, fetched from prefProvider on
 * each get(), to NetModule.provideIntercepter. Its input type is what
 * MainActivityModule_ProvidePrefFactory supplies and its output type is what
 * NetModule_ProvideClientFactory needs, so the types line up for preferences to feed the
 * interceptor and the interceptor the client.
 */
package uz.bringo.app.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.api.BasicAuthInterceptorByDagger;
import uz.bringo.app.data.pref.IPreference;

public final class NetModule_ProvideIntercepterFactory implements Factory<BasicAuthInterceptorByDagger> {
    private final NetModule module;

    private final Provider<IPreference> prefProvider;

    public NetModule_ProvideIntercepterFactory(NetModule module,
            Provider<IPreference> prefProvider) {
        this.module = module;
        this.prefProvider = prefProvider;
    }

    @Override
    public BasicAuthInterceptorByDagger get() {
        // A fresh IPreference is requested on every get(), and no interceptor is kept between
        // calls.
        return provideIntercepter(module, prefProvider.get());
    }

    public static NetModule_ProvideIntercepterFactory create(NetModule module,
            Provider<IPreference> prefProvider) {
        return new NetModule_ProvideIntercepterFactory(module, prefProvider);
    }

    public static BasicAuthInterceptorByDagger provideIntercepter(NetModule instance,
            IPreference pref) {
        // A null interceptor from the module method raises a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideIntercepter(pref),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Produces the OkHttpClient from NetModule.provideClient, given a BasicAuthInterceptorByDagger
 * fetched from its provider on each get(). The interceptor type it takes is the one
 * NetModule_ProvideIntercepterFactory yields, and the client type it returns is what the
 * ApiService and YandexService factories consume.
 */
package uz.bringo.app.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uz.bringo.app.api.BasicAuthInterceptorByDagger;

public final class NetModule_ProvideClientFactory implements Factory<OkHttpClient> {
    private final NetModule module;

    private final Provider<BasicAuthInterceptorByDagger> interceptorByDaggerProvider;

    public NetModule_ProvideClientFactory(NetModule module,
            Provider<BasicAuthInterceptorByDagger> interceptorByDaggerProvider) {
        this.module = module;
        this.interceptorByDaggerProvider = interceptorByDaggerProvider;
    }

    @Override
    public OkHttpClient get() {
        // Every call requests an interceptor and builds through provideClient again; no client is
        // stored between calls.
        return provideClient(module, interceptorByDaggerProvider.get());
    }

    public static NetModule_ProvideClientFactory create(NetModule module,
            Provider<BasicAuthInterceptorByDagger> interceptorByDaggerProvider) {
        return new NetModule_ProvideClientFactory(module, interceptorByDaggerProvider);
    }

    public static OkHttpClient provideClient(NetModule instance,
            BasicAuthInterceptorByDagger intercepter) {
        // The module method's result is checked before returning, so a null client fails here with
        // a NullPointerException rather than later inside a service factory.
        return Preconditions.checkNotNull(instance.provideClient(intercepter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

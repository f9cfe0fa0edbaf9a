/*
 * Builds YandexService through NetModule.provideYandexService from a Gson and an OkHttpClient
 * pulled from their providers. It takes the same two inputs as the ApiService factory, so both
 * services can be backed by one client configuration; get() fetches both inputs on every call and
 * delegates to the static helper, which refuses a null result.
 */
package uz.bringo.app.di.module.activity;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uz.bringo.app.data.repo.YandexService;

public final class NetModule_ProvideYandexServiceFactory implements Factory<YandexService> {
    private final NetModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> clientProvider;

    public NetModule_ProvideYandexServiceFactory(NetModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public YandexService get() {
        // Arguments are evaluated left to right, so Gson is requested before the client; a failure
        // in either provider stops the call before the module method runs.
        return provideYandexService(module, gsonProvider.get(), clientProvider.get());
    }

    public static NetModule_ProvideYandexServiceFactory create(NetModule module,
            Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new NetModule_ProvideYandexServiceFactory(module, gsonProvider, clientProvider);
    }

    public static YandexService provideYandexService(NetModule instance, Gson gson,
            OkHttpClient client) {
        // A null YandexService from the module method becomes a NullPointerException with this
        // message instead of being handed to callers.
        return Preconditions.checkNotNull(instance.provideYandexService(gson, client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

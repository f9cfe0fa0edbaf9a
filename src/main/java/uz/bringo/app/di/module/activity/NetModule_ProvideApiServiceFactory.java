/*
 * Builds ApiService through NetModule.provideApiService, handing it a Gson and an OkHttpClient
 * taken from their providers. Each get() asks both providers and passes the results to the static
 * helper, which rejects a null return; the static helper can also be called directly with
 * ready-made arguments.
 */
package uz.bringo.app.di.module.activity;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uz.bringo.app.data.repo.ApiService;

public final class NetModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final NetModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> clientProvider;

    public NetModule_ProvideApiServiceFactory(NetModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public ApiService get() {
        // Java evaluates the arguments left to right, so Gson is fetched before the client, and if
        // either provider throws, provideApiService is never reached.
        return provideApiService(module, gsonProvider.get(), clientProvider.get());
    }

    public static NetModule_ProvideApiServiceFactory create(NetModule module,
            Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new NetModule_ProvideApiServiceFactory(module, gsonProvider, clientProvider);
    }

    public static ApiService provideApiService(NetModule instance, Gson gson,
            OkHttpClient client) {
        // A null ApiService from the module method becomes a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideApiService(gson, client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

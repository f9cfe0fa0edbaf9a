/*
 * Produces IRestaurantViewModel instances for the dependency graph. Each get call reads an
 * ApiService and an IPreference from their providers and passes them, with the stored
 * RestaurantModel, to the module's providePresenter.
 */
package uz.bringo.app.di.module.fragment.restaurant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.restaurant.IRestaurantViewModel;

public final class RestaurantModel_ProvidePresenterFactory implements Factory<IRestaurantViewModel> {
    private final RestaurantModel module;
    private final Provider<ApiService> apiProvider;
    private final Provider<IPreference> prefProvider;

    public RestaurantModel_ProvidePresenterFactory(RestaurantModel module, Provider<ApiService> apiProvider,
                                                   Provider<IPreference> prefProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.prefProvider = prefProvider;
    }

    @Override
    public IRestaurantViewModel get() {
        // Nothing is cached here, so every call asks both providers again and calls the module
        // again.
        return providePresenter(module, apiProvider.get(), prefProvider.get());
    }

    public static RestaurantModel_ProvidePresenterFactory create(RestaurantModel module,
                                                                  Provider<ApiService> apiProvider,
                                                                  Provider<IPreference> prefProvider) {
        return new RestaurantModel_ProvidePresenterFactory(module, apiProvider, prefProvider);
    }

    public static IRestaurantViewModel providePresenter(RestaurantModel module, ApiService api, IPreference pref) {
        // A null from the module is turned into a NullPointerException with this message rather
        // than being handed to consumers.
        return Preconditions.checkNotNull(module.providePresenter(api, pref),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

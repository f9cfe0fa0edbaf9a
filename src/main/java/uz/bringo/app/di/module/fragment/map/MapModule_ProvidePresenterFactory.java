/*
 * Provides the map view model for Dagger, which needs three dependencies: an ApiService, a
 * YandexService and an IPreference. get() resolves all three from their providers and passes them
 * to the MapModule method, whose result is null-checked. The order of providers in the constructor
 * and create() matches the parameter order of the static providePresenter(), which forwards them
 * unchanged to the module.
 */
package uz.bringo.app.di.module.fragment.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.data.repo.YandexService;
import uz.bringo.app.presentation.map.IMapViewModel;

public final class MapModule_ProvidePresenterFactory
    implements Factory<IMapViewModel> {
  private final MapModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<YandexService> yandexServiceProvider;

  private final Provider<IPreference> prefProvider;

  public MapModule_ProvidePresenterFactory(
      MapModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<YandexService> yandexServiceProvider,
      Provider<IPreference> prefProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.yandexServiceProvider = yandexServiceProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public IMapViewModel get() {
    // Providers are called left to right, API first, then Yandex, then preference, and nothing is
    // kept between calls.
    return providePresenter(module, apiServiceProvider.get(), yandexServiceProvider.get(), prefProvider.get());
  }

  public static MapModule_ProvidePresenterFactory create(
      MapModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<YandexService> yandexServiceProvider,
      Provider<IPreference> prefProvider) {
    return new MapModule_ProvidePresenterFactory(module, apiServiceProvider, yandexServiceProvider, prefProvider);
  }

  public static IMapViewModel providePresenter(
      MapModule instance, ApiService api, YandexService yandexService, IPreference pref) {
    // The module receives the API service, then the Yandex service, then the preference; a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, yandexService,pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

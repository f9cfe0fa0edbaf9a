/*
 * Creates the food detail view model for Dagger. get() fetches an ApiService and an IPreference
 * from the two providers and forwards them, in that order, to the FoodDetailModule method. The
 * result is null-checked before it is returned. create() builds a factory from a module and
 * providers. The static providePresenter() exposes the same checked call for code that already
 * holds both dependencies.
 */
package uz.bringo.app.di.module.fragment.food_detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.food_detail.IFoodDetailViewModel;

public final class FoodDetailModule_ProvidePresenterFactory
    implements Factory<IFoodDetailViewModel> {
  private final FoodDetailModule module;

  private final Provider<ApiService> apiProvider;

  private final Provider<IPreference> prefProvider;

  public FoodDetailModule_ProvidePresenterFactory(
      FoodDetailModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public IFoodDetailViewModel get() {
    // Both providers are called on every get(), and this factory caches nothing between calls.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static FoodDetailModule_ProvidePresenterFactory create(
      FoodDetailModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    return new FoodDetailModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  public static IFoodDetailViewModel providePresenter(
      FoodDetailModule instance, ApiService api, IPreference pref) {
    // A null from the module aborts with NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

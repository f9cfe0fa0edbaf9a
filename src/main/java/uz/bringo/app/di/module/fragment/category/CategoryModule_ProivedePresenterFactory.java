/*
 * Builds the category view model for Dagger. get() resolves an ApiService and an IPreference from
 * their providers, passes both to the CategoryModule method and returns its result, which must not
 * be null. The static create() is the usual way to build the factory. The static
 * proivedePresenter() runs the same null-checked module call without a factory instance.
 */
package uz.bringo.app.di.module.fragment.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.category.ICategoryViewModel;

public final class CategoryModule_ProivedePresenterFactory
    implements Factory<ICategoryViewModel> {
  private final CategoryModule module;

  private final Provider<ApiService> apiProvider;

  private final Provider<IPreference> prefProvider;

  public CategoryModule_ProivedePresenterFactory(
      CategoryModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public ICategoryViewModel get() {
    // Java evaluates arguments left to right, so the ApiService provider is called before the
    // IPreference provider, and both are called again on every get().
    return proivedePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static CategoryModule_ProivedePresenterFactory create(
      CategoryModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    return new CategoryModule_ProivedePresenterFactory(module, apiProvider, prefProvider);
  }

  public static ICategoryViewModel proivedePresenter(
      CategoryModule instance, ApiService api, IPreference pref) {
    // A null view model fails here with NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        instance.proivedePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands Dagger the main screen view model by resolving an ApiService and an IPreference and
 * passing them to the MainModule method on each request. The static providePresenter() does the
 * actual call and rejects a null result. get() only feeds it the current provider values, and
 * create() is the factory's construction point.
 */
package uz.bringo.app.di.module.fragment.main_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.main.IMainViewModel;

public final class MainModule_ProvidePresenterFactory
    implements Factory<IMainViewModel> {
  private final MainModule module;

  private final Provider<ApiService> apiProvider;

  private final Provider<IPreference> prefProvider;

  public MainModule_ProvidePresenterFactory(
      MainModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public IMainViewModel get() {
    // Provider order follows argument order, ApiService first and IPreference second, and the
    // module method runs anew on every call.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static MainModule_ProvidePresenterFactory create(
      MainModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    return new MainModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  public static IMainViewModel providePresenter(
      MainModule instance, ApiService api, IPreference pref) {
    // If the module returns null, this throws NullPointerException instead of returning it.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

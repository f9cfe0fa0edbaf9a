/*
 * Produces the check-out view model for Dagger. It resolves an ApiService and an IPreference on
 * each get() and hands them to the CheckOutModule method. The module instance is fixed at
 * construction, while the two providers are queried anew per call, so this factory holds no state
 * beyond its three references. The static providePresenter() holds the null check that get()
 * relies on.
 */
package uz.bringo.app.di.module.fragment.check_out;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.check_out.ICheckOutViewModel;

public final class CheckOutModule_ProvidePresenterFactory
    implements Factory<ICheckOutViewModel> {
  private final CheckOutModule module;

  private final Provider<ApiService> apiProvider;

  private final Provider<IPreference> prefProvider;

  public CheckOutModule_ProvidePresenterFactory(
      CheckOutModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public ICheckOutViewModel get() {
    // No result is stored here, so each call reruns the module method with freshly resolved
    // dependencies.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static CheckOutModule_ProvidePresenterFactory create(
      CheckOutModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    return new CheckOutModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  public static ICheckOutViewModel providePresenter(
      CheckOutModule instance, ApiService api, IPreference pref) {
    // Throws NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides the phone entry view model for Dagger by resolving an ApiService and an IPreference and
 * giving them to the PhoneModule method. The factory holds the module and the two providers and
 * nothing else. The same inputs therefore reach the module fresh on every get(), and any null
 * result is rejected before it can be injected.
 */
package uz.bringo.app.di.module.fragment.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.registration.IPhoneViewModel;

public final class PhoneModule_ProvidePresenterFactory
    implements Factory<IPhoneViewModel> {
  private final PhoneModule module;

  private final Provider<ApiService> apiProvider;

  private final Provider<IPreference> prefProvider;

  public PhoneModule_ProvidePresenterFactory(
      PhoneModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public IPhoneViewModel get() {
    // Arguments are evaluated left to right, so the API provider is called first, then the
    // preference provider.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static PhoneModule_ProvidePresenterFactory create(
      PhoneModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    return new PhoneModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  public static IPhoneViewModel providePresenter(
      PhoneModule instance, ApiService api, IPreference pref) {
    // If the module yields null, this throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the confirm code view model for Dagger. get() resolves an ApiService and an IPreference
 * and passes both to the ConfirmCodeModule method, returning a result that is guaranteed non-null.
 * create() wires a module and two providers into a new factory. The static providePresenter() can
 * be called directly when the dependencies are already at hand.
 */
package uz.bringo.app.di.module.fragment.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.registration.IConfirmCodeViewModel;

public final class ConfirmCodeModule_ProvidePresenterFactory
    implements Factory<IConfirmCodeViewModel> {
  private final ConfirmCodeModule module;

  private final Provider<ApiService> apiProvider;

  private final Provider<IPreference> prefProvider;

  public ConfirmCodeModule_ProvidePresenterFactory(
      ConfirmCodeModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public IConfirmCodeViewModel get() {
    // ApiService is resolved before IPreference, and the whole chain runs again on each call since
    // nothing is stored.
    return providePresenter(module, apiProvider.get(), prefProvider.get());
  }

  public static ConfirmCodeModule_ProvidePresenterFactory create(
      ConfirmCodeModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    return new ConfirmCodeModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
  }

  public static IConfirmCodeViewModel providePresenter(
      ConfirmCodeModule instance, ApiService api, IPreference pref) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

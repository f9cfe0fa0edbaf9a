/*
 * Supplies the order view model to Dagger. get() pulls an ApiService and an IPreference from their
 * providers and passes them to the OrderModule method providePreseter. It returns that result
 * after checking it is not null. The factory keeps only the module and the two providers, so every
 * request repeats the resolution and the module call.
 */
package uz.bringo.app.di.module.fragment.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.order_history.IOrderViewModel;

public final class OrderModule_ProvidePreseterFactory
    implements Factory<IOrderViewModel> {
  private final OrderModule module;

  private final Provider<ApiService> apiProvider;

  private final Provider<IPreference> prefProvider;

  public OrderModule_ProvidePreseterFactory(
      OrderModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public IOrderViewModel get() {
    // Delegates to the static helper so the null check lives in one place for both instance and
    // static callers.
    return providePreseter(module, apiProvider.get(), prefProvider.get());
  }

  public static OrderModule_ProvidePreseterFactory create(
      OrderModule module,
      Provider<ApiService> apiProvider,
      Provider<IPreference> prefProvider) {
    return new OrderModule_ProvidePreseterFactory(module, apiProvider, prefProvider);
  }

  public static IOrderViewModel providePreseter(
      OrderModule instance, ApiService api, IPreference pref) {
    // A null view model from the module ends in NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePreseter(api, pref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

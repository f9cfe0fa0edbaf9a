/*
 * Supplies the order history detail view model for Dagger from a single dependency, an ApiService
 * resolved on each get() call. get() passes it to the OrderHistoryDetailModule method, and the
 * result is rejected if null. Unlike the other view model factories here, no IPreference is
 * involved.
 */
package uz.bringo.app.di.module.fragment.order_history_detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.order_history_detail.IOrderHistoryDetailViewModel;

public final class OrderHistoryDetailModule_ProvidePresenterFactory
    implements Factory<IOrderHistoryDetailViewModel> {
  private final OrderHistoryDetailModule module;

  private final Provider<ApiService> apiProvider;

  public OrderHistoryDetailModule_ProvidePresenterFactory(
      OrderHistoryDetailModule module, Provider<ApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IOrderHistoryDetailViewModel get() {
    // The API provider is queried on every call, and no view model is cached.
    return providePresenter(module, apiProvider.get());
  }

  public static OrderHistoryDetailModule_ProvidePresenterFactory create(
      OrderHistoryDetailModule module, Provider<ApiService> apiProvider) {
    return new OrderHistoryDetailModule_ProvidePresenterFactory(module, apiProvider);
  }

  public static IOrderHistoryDetailViewModel providePresenter(
      OrderHistoryDetailModule instance, ApiService api) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.providePresenter(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

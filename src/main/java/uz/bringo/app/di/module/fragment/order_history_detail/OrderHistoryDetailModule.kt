/*
 * Provides the order history detail view model. Unlike its sibling modules, it needs only
 * ApiService, with no preferences dependency.
 */
package uz.bringo.app.di.module.fragment.order_history_detail

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.order_history_detail.IOrderHistoryDetailViewModel
import uz.bringo.app.presentation.order_history_detail.OrderHistoryDetailViewModel

@Module
class OrderHistoryDetailModule {

    /**
     * No scope annotation, so every request creates a new instance.
     */
    @Provides
    fun providePresenter(api: ApiService): IOrderHistoryDetailViewModel {
        return OrderHistoryDetailViewModel(api)
    }
}

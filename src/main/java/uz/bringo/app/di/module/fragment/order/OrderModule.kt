/*
 * Provides the order view model, building OrderViewModel from the injected ApiService and
 * IPreference behind the IOrderViewModel interface.
 */
package uz.bringo.app.di.module.fragment.order

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.order_history.IOrderViewModel
import uz.bringo.app.presentation.order_history.OrderViewModel

@Module
class OrderModule {

    /**
     * Unscoped, so each injection point receives a new instance.
     */
    @Provides
    fun providePreseter(api: ApiService, pref: IPreference): IOrderViewModel {
        return OrderViewModel(api, pref)
    }
}

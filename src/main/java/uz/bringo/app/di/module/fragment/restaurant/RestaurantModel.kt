/*
 * Provides the restaurant view model, building RestaurantViewModel from ApiService and IPreference
 * and returning it typed as IRestaurantViewModel.
 */
package uz.bringo.app.di.module.fragment.restaurant

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.restaurant.IRestaurantViewModel
import uz.bringo.app.presentation.restaurant.RestaurantViewModel

@Module
class RestaurantModel {

    /**
     * No scope annotation, so every request produces its own instance.
     */
    @Provides
    fun providePresenter(api: ApiService,pref : IPreference) : IRestaurantViewModel{
        return RestaurantViewModel(api, pref)
    }
}

/*
 * Provides the food detail view model: the injected ApiService and IPreference go into a
 * FoodDetailViewModel, returned as IFoodDetailViewModel.
 */
package uz.bringo.app.di.module.fragment.food_detail

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.food_detail.FoodDetailViewModel
import uz.bringo.app.presentation.food_detail.IFoodDetailViewModel

@Module
class FoodDetailModule {

    /**
     * Unscoped binding, so each injection point gets its own instance.
     */
    @Provides
    fun providePresenter(api : ApiService,pref : IPreference) : IFoodDetailViewModel{
        return FoodDetailViewModel(api , pref)
    }
}

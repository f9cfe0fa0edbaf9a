package uz.bringo.app.presentation.splash

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.restaurant.IRestaurantViewModel
import uz.bringo.app.presentation.restaurant.RestaurantViewModel

/**
 * The splash asks for the same branches as the restaurant list, so both calls are handed to a
 * RestaurantViewModel of its own.
 */
class SplashViewModel(apiService: ApiService, pref: IPreference) : ISplashViewModel,
    IRestaurantViewModel by RestaurantViewModel(apiService, pref)

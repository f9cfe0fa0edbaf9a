package uz.bringo.app.presentation.splash

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.RestaurantBranch
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

/**
 * The coordinates are read from storage, not passed in, so they must be saved before
 * getRestaurants is called.
 */
interface ISplashViewModel : IBasePresentation {

    /**
     * The branches near the stored coordinates; the list is empty for every non-SUCCESS state.
     */
    fun getRestaurants(): LiveData<Pair<State, List<RestaurantBranch>>>
}

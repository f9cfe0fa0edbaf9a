/*
 * Contract for loading restaurant branches, where each result pairs a State with the list of
 * branches.
 */
package uz.bringo.app.presentation.restaurant

import androidx.lifecycle.LiveData

import kotlin.Pair

import uz.bringo.app.data.model.RestaurantBranch
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

interface IRestaurantViewModel : IBasePresentation {
    fun getRestaurants(): LiveData<Pair<State, List<RestaurantBranch>>>
}

/*
 * Contract for the main screen: load the category list and the restaurant, each result given as a
 * State paired with its data.
 */
package uz.bringo.app.presentation.main

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.Category
import uz.bringo.app.data.model.Restaurant
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

interface IMainViewModel : IBasePresentation {

    fun categories(): LiveData<Pair<State, List<Category>>>

    fun getRestaurant(): LiveData<Pair<State, Restaurant>>

}

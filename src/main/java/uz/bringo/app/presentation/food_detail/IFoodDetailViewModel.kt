/*
 * Contract for the product detail presentation: load one product by id, with cancellation
 * inherited from IBasePresentation.
 */
package uz.bringo.app.presentation.food_detail

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.Product
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

interface IFoodDetailViewModel : IBasePresentation {
    fun getProduct(id: Long): LiveData<Pair<State, Product>>
}

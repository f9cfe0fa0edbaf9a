package uz.bringo.app.presentation.category

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.Product
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

/**
 * Results arrive through the returned LiveData after the call returns; onCancel stops requests
 * still running.
 */
interface ICategoryViewModel : IBasePresentation {

    /**
     * Products of one category of the stored restaurant; the list is empty for every non-SUCCESS
     * state.
     */
    fun getProducts(categoryId: Long): LiveData<Pair<State, List<Product>>>
}

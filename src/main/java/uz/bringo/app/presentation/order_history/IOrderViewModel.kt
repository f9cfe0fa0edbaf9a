/*
 * Declares how a screen requests order history for a given type and observes the load state along
 * with the resulting order list.
 */
package uz.bringo.app.presentation.order_history

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

interface IOrderViewModel : IBasePresentation {
    fun getCurrentHistory(type: String): LiveData<Pair<State, List<OrderHistory>>>
}

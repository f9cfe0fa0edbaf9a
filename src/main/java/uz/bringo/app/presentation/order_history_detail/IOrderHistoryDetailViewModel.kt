/*
 * Declares how a screen fetches one order's details and observes the load state together with the
 * detail object.
 */
package uz.bringo.app.presentation.order_history_detail

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.OrderHistoryDetail
import uz.bringo.app.presentation.global.State

interface IOrderHistoryDetailViewModel {
    fun getOrderOptions(orderId:Long):LiveData<Pair<State,OrderHistoryDetail>>
}

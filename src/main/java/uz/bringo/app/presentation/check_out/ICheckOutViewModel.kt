package uz.bringo.app.presentation.check_out

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.MakeOrder
import uz.bringo.app.data.model.MakeOrderResponse
import uz.bringo.app.data.model.Payment
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

/**
 * Each call starts its own request; results arrive later through the returned LiveData, and
 * onCancel stops both.
 */
interface ICheckOutViewModel : IBasePresentation {

    /**
     * Payment methods of the restaurant the cart is ordered from; empty for every non-SUCCESS
     * state.
     */
    fun getPayments(): LiveData<Pair<State, List<Payment>>>

    /**
     * Sends the order as built; its delivery type and time travel inside the body.
     */
    fun makeOrderExpress(makeOrder: MakeOrder): LiveData<Pair<State, MakeOrderResponse>>
}

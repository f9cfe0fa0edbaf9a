package uz.bringo.app.live.data

import androidx.lifecycle.MutableLiveData
import uz.bringo.app.data.model.OrderFood

/**
 * The cart shared by every screen. orderFoods is the single source: order and totalSum are read
 * from its current value, so a pending postValue is not seen until it has been delivered.
 */
object LiveData {

    val orderFoods = MutableLiveData<ArrayList<OrderFood>>(arrayListOf())

    /**
     * The items now in the cart, as sent in MakeOrder.products.
     */
    val order: ArrayList<OrderFood>
        get() = orderFoods.value ?: arrayListOf()

    /**
     * Count × price over the cart, a missing count or price counting as 0, without delivery.
     */
    val totalSum: Float
        get() = order.fold(0f) { sum, it -> sum + (it.count ?: 0) * (it.price ?: 0f) }

    /**
     * Adding food whose id is already in the cart adds to that entry's count instead of adding a
     * second row. Sets the value at once, so it must be called on the main thread.
     */
    fun addOrderFood(orderFood: OrderFood) {
        // Works on a copy, so the list observers already hold is never changed in place and the
        // new value is a distinct object.
        val list = ArrayList(order)
        val index = list.indexOfFirst { it.id == orderFood.id }
        if (index == -1) {
            list.add(orderFood)
        } else {
            // copy keeps every other field and adds the counts, e.g. 2 already in the cart plus 3
            // added gives 5.
            list[index] = list[index].copy(count = (list[index].count ?: 0) + (orderFood.count ?: 0))
        }
        orderFoods.value = list
    }
}

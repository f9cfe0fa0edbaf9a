/*
 * Gson request body carrying one order id, serialized under the key order_id.
 */
package uz.bringo.app.presentation.order_history_detail

import com.google.gson.annotations.SerializedName

data class GetOrderHistoryDetail(
    @SerializedName("order_id")
    val orderId:Long
)

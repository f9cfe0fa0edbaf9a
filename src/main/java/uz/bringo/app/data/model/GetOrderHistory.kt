/*
 * Gson model of a user id, user_phone and order type; every field is required and non-null.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class GetOrderHistory(
    val user_id: Long,
    @SerializedName("user_phone")
    val userPhone: String,
    val order_type: String,
)

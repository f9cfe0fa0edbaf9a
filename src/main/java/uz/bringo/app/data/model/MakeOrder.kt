/*
 * Holds the body of an order request: address and coordinates, the OrderFood line items, payment,
 * pickup and apartment details. @SerializedName maps camelCase properties to snake_case JSON keys.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The last four properties have defaults, so callers may leave them out. The nullable properties
 * have no defaults and must always be passed.
 */
data class MakeOrder(
    val address: String?,
    val lat: Float?,
    val lng: Float?,
    val products: ArrayList<OrderFood>?,
    @SerializedName("payment_id")
    val paymentId: Int?,
    val pickup: Int?,
    @SerializedName("user_apartment")
    val userApartment: String?,
    @SerializedName("user_floor")
    val userFloor: String?,
    val home: String?,
    @SerializedName("user_home")
    val userHome: String?,
    @SerializedName("user_unit")
    val userUnit: String?,
    val comment: String?,

    @SerializedName("manufacturer_id")
    val manufacturerId: Long = 0L,
    @SerializedName("delivery_type")
    val deliveryType: Int = 0,
    @SerializedName("delivery_datetime")
    val deliveryDatetime: String = "",
    val platform: Int = 3,
)

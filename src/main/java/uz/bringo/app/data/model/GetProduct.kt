/*
 * Serializable pair of ids: resId maps to JSON man_id and productId to product_id; both default to
 * -1.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetProduct(
    @SerializedName("man_id")
    val resId: Long? = -1,
    @SerializedName("product_id")
    val productId: Long? = -1,
) : Serializable

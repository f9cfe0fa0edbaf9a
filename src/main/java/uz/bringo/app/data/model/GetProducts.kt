/*
 * Serializable pair of ids: resId maps to JSON man_id and categoryId to cat_id; both default to
 * -1.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetProducts(
    @SerializedName("man_id")
    val resId: Long? = -1,
    @SerializedName("cat_id")
    val categoryId: Long? = -1
) : Serializable

/*
 * Serializable product option with a selection flag.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults of -1 and an empty name stand in for absent values. selected is the only var, so it can
 * be toggled in place.
 */
data class Options(
    val id: Long? = -1,
    val name: String? = "",
    val price: Float? = -1f,
    @SerializedName("product_id")
    val productId: Long? = -1,

    var selected: Boolean = false,
): Serializable

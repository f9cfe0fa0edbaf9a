/*
 * Carries resId, which Gson maps to and from the JSON name man_id.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetCategory(
    @SerializedName("man_id")
    val resId : Long? = -1L
) : Serializable

/*
 * Holds the new token, read by Gson from the JSON field new_token.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckCodeRespone(
    @SerializedName("new_token")
    val newToken : String? = ""
) : Serializable

/*
 * Credentials response; Gson maps user_id to userId, strings default empty, id to -1.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PasswordResponse(
    val password: String? = "",
    val phone: String? = "",
    @SerializedName("user_id")
    val userId: Long? = -1,
    val username: String? = ""
):Serializable

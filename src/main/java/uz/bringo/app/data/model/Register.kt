/*
 * Registration request body that sends a phone number with a token under the key intro_token.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Register(val phone: String,
                    @SerializedName("intro_token") val token: String = "abs") : Serializable

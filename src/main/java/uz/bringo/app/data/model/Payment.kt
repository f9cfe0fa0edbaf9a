/*
 * Serializable payment option parsed by Gson; selected is mutable so a chosen option can be
 * marked.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Payment(val name: String? = "", @SerializedName("payment_id")val paymentId: Int? = -1, var selected:Boolean? = false) : Serializable

/*
 * Serializable restaurant entry parsed by Gson, holding images, a mark, working hours and delivery
 * details.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the other fields, deliverPrice and deliveryTime are non-null; working hours come in as
 * strings from start_work and finish_work.
 */
data class Restaurant(val id: Long? = -1, val name: String? = "", val description: String? = "", val mark: Int? = -1, val time: Long? = -1,
                      @SerializedName("image_bg") val image: String? = "", @SerializedName("image_logo") val imageLogo: String? = "",
                      @SerializedName("delivery_price") val deliverPrice: Int = -1, @SerializedName("finish_work") val finish: String? = "",
                      @SerializedName("start_work") val start: String? = "", @SerializedName("is_new") val isNew: Boolean? = false,
                      @SerializedName("time_delivery") val deliveryTime: String = "") : Serializable

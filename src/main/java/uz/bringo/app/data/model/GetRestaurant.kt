/*
 * Parcelable Gson model whose id maps to JSON man_id, alongside lat and lng; each defaults to -1.
 */
package uz.bringo.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetRestaurant(
    @SerializedName("man_id")
    val id: Long? = -1,
    val lat: Float? = -1f,
    val lng: Float? = -1f
) : Parcelable

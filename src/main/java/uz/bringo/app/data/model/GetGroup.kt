/*
 * Parcelable Gson model holding a group_id with lat and lng; each constructor default is -1.
 */
package uz.bringo.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetGroup(
    @SerializedName("group_id")
    val groupId: Long? = -1,
    val lat: Float? = -1f,
    val lng: Float? = -1f
) : Parcelable

/*
 * Represents one past order as Gson reads it from JSON, with @SerializedName mapping snake_case
 * keys, and lets it be carried in an Android Parcel. writeToParcel writes the fourteen fields in
 * constructor order. CREATOR.createFromParcel reads them back in that same order with matching
 * types, so the two sequences must change together.
 */
package uz.bringo.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderHistory(
    val code: Int, val created: String, @SerializedName("delivery_price") val deliveryPrice: Double,
    @SerializedName("manufacturer_id") val manufacturerId: Int,
    @SerializedName("manufacturer_image") val manufacturerImage: String, @SerializedName("manufacturer_name") val manufacturerName: String,
    @SerializedName("manufacturer_tracking_active") val manufacturerTrackingActive: Int, @SerializedName("order_id") val orderId: Long,
    @SerializedName("price_without_discount") val priceWithoutDiscount: Double, val status: String,
    @SerializedName("status_id") val statusId: Int, @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("tracking_id") val trackingId: Int, @SerializedName("trackingName") val trackingName: String
):Parcelable {
    /**
     * Each write's type must match the read at the same position in createFromParcel. A Parcel
     * holds no field names, so swapping two Int writes would silently exchange their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(created)
        parcel.writeDouble(deliveryPrice)
        parcel.writeInt(manufacturerId)
        parcel.writeString(manufacturerImage)
        parcel.writeString(manufacturerName)
        parcel.writeInt(manufacturerTrackingActive)
        parcel.writeLong(orderId)
        parcel.writeDouble(priceWithoutDiscount)
        parcel.writeString(status)
        parcel.writeInt(statusId)
        parcel.writeDouble(totalPrice)
        parcel.writeInt(trackingId)
        parcel.writeString(trackingName)
    }
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            // Every readString is forced with !!, so a null string read from the Parcel throws
            // here instead of reaching a non-null property.
            return OrderHistory(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!)
        }

        /**
         * Parcel calls this when reading arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<OrderHistory?> {
            return arrayOfNulls(size)
        }
    }
}

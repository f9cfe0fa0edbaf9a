/*
 * Carries a delivery type, day and time between screens as a Parcelable. The creator rebuilds an
 * instance by reading the int and then both strings in the same order that writeToParcel writes
 * them.
 */
package uz.bringo.app.ui.make_order.check_out

import android.os.Parcel
import android.os.Parcelable

data class DeliveryInfo(
    val type: Int = 0,
    val day: String = "",
    val time: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(day)
        parcel.writeString(time)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryInfo> {
        override fun createFromParcel(source: Parcel): DeliveryInfo {
            // The reads must match the write order in writeToParcel (type, day, time). The
            // non-null assertions hold because day and time are non-null properties.
            return DeliveryInfo(source.readInt(), source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<DeliveryInfo?> {
            return arrayOfNulls(size)
        }

    }
}

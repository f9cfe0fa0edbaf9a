/*
 * A category with a nullable id and name that can be passed between Android components as a
 * Parcelable.
 */
package uz.bringo.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val id: Long? = -1,
    val name: String? = ""
): Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: a leading 0 restores a null id, and any
     * other flag means a long follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 and then the id, or only 0 when id is null, so the reader can tell null apart
        // from any number.
        id?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}

package uz.bringo.app.data.pref

import android.content.SharedPreferences

import uz.bringo.app.data.pref.data_types.BooleanPreference
import uz.bringo.app.data.pref.data_types.FloatPreference
import uz.bringo.app.data.pref.data_types.IntPreference
import uz.bringo.app.data.pref.data_types.LongPreference
import uz.bringo.app.data.pref.data_types.StringPreference

/**
 * Each property reads and writes one SharedPreferences key from PrefrenceKt, so its value persists
 * across process restarts.
 */
class Prefrence(private val pref: SharedPreferences) : IPreference {


    override var phone: String by StringPreference(pref, KEY_PHONE, "")

    override var password: String by StringPreference(pref, KEY_PASSWORD, "")

    override var userId: Long by LongPreference(pref, KEY_USER_ID, 0)

    override var resId: Long by LongPreference(pref, KEY_RES_ID, 0)

    override var token by StringPreference(pref, KEY_TOKEN, "")

    /**
     * The default is -1f rather than 0, since 0 is a valid coordinate; lon uses the same default.
     */
    override var lat by FloatPreference(pref, KEY_LAT, -1f)

    override var lon by FloatPreference(pref, KEY_LON, -1f)

    override var house by StringPreference(pref, KEY_HOUSE, "")

    override var apartment by StringPreference(pref, KEY_APARTMENT, "")

    /**
     * The property floar is stored under KEY_FLOOR, whose string is "floor".
     */
    override var floar by StringPreference(pref, KEY_FLOOR, "")

    override var porch by StringPreference(pref, KEY_PORCH, "")

    override var office by StringPreference(pref, KEY_OFFICE, "")

    override var landMark by StringPreference(pref, KEY_LAND_MARK, "")

    override var adress by StringPreference(pref, KEY_ADDRESS, "")

    override var name: String by StringPreference(pref, KEY_NAME, "")

    override var lastName: String by StringPreference(pref, KEY_LAST_NAME, "")

    override var image: String by StringPreference(pref, KEY_IMAGE, "")

    override var description by StringPreference(pref, KEY_DESCRIPTION, "")

    override var lastDescription: String by StringPreference(pref, KEY_LAST_DESCRIPTION, "")

    override var price by IntPreference(pref, KEY_PRICE, 0)

    override var lastPrice: Int by IntPreference(pref, KEY_LAST_PRICE, 0)

    override var start by StringPreference(pref, KEY_START, "")

    override var finish by StringPreference(pref, KEY_FINISH, "")

    override var isNew by BooleanPreference(pref, KEY_IS_NEW, false)

    override var manufacturerId by LongPreference(pref, KEY_MANUFACTURER_ID, 0L)

    override var lastOrderManufacturerId by LongPreference(pref, KEY_LAST_ORDER_MANUFACTURER_ID, 0L)

    override var isGroup by BooleanPreference(pref, KEY_IS_GROUP, false)


    /**
     * clear() removes every key in this preferences file, not only user fields. apply() updates
     * memory at once and writes to disk asynchronously.
     */
    override fun clearData() {
        val edit = pref.edit()
        edit.clear()
        edit.apply()
    }

    /**
     * adress, lat and lon are left as they are.
     */
    override fun clearAddress() {
        house = ""
        office = ""
        floar = ""
        landMark = ""
        porch = ""
        apartment = ""
    }
}

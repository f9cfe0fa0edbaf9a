/*
 * Implements IPreference over one SharedPreferences instance passed in by the caller. Each
 * property is handed to a typed delegate (String, Long, Int, Float or Boolean) built from the
 * store, a key constant and a fallback value, so the class keeps no fields of its own beyond the
 * store. The two reset methods differ in reach: clearData removes the whole store through a single
 * editor, while clearAddress blanks six address strings by assigning through their delegates.
 */
package uz.bringo.app.data.pref

import android.content.SharedPreferences

import uz.bringo.app.data.pref.data_types.BooleanPreference
import uz.bringo.app.data.pref.data_types.FloatPreference
import uz.bringo.app.data.pref.data_types.IntPreference
import uz.bringo.app.data.pref.data_types.LongPreference
import uz.bringo.app.data.pref.data_types.StringPreference
import uz.bringo.app.utils.DEFAULT_FLOAT

/**
 * These strings are the keys actually written to the store; renaming one leaves values saved under
 * the old key unreachable from here.
 */
const val KEY_PHONE = "phone"
const val KEY_PASSWORD = "password"
const val KEY_USER_ID = "userId"
const val KEY_RES_ID = "res_id"
const val KEY_TOKEN = "token"
const val KEY_LAT = "lat"
const val KEY_LON = "lon"
const val KEY_HOUSE = "house"
const val KEY_APARTMENT = "apartment"
/**
 * The property floar is stored under the key "floor"; the key value, not the property name, is
 * what must stay stable.
 */
const val KEY_FLOOR = "floor"
const val KEY_PORCH = "porch"
const val KEY_OFFICE = "office"
const val KEY_LAND_MARK = "landMark"
const val KEY_ADDRESS = "address"
const val KEY_NAME = "name"
const val KEY_LAST_NAME = "last_name"
const val KEY_IMAGE = "image"
const val KEY_DESCRIPTION = "description"
const val KEY_LAST_DESCRIPTION = "last_description"
const val KEY_PRICE = "price"
/**
 * This key equals its constant's name, unlike most keys here; it must differ from KEY_PRICE so
 * price and lastPrice occupy separate entries.
 */
const val KEY_LAST_PRICE = "KEY_LAST_PRICE"
const val KEY_START = "start"
const val KEY_FINISH = "finish"
const val KEY_IS_NEW = "isNew"
const val KEY_MANUFACTURER_ID = "manufacturer_id"
const val KEY_LAST_ORDER_MANUFACTURER_ID = "KEY_LAST_ORDER_MANUFACTURER_ID"
const val KEY_IS_GROUP = "KEY_IS_GROUP"

/**
 * Each property reads and writes one SharedPreferences key named above, so its value persists
 * across process restarts.
 */
class Prefrence(private val pref: SharedPreferences) : IPreference {


    override var phone: String by StringPreference(pref, KEY_PHONE, "")

    override var password: String by StringPreference(pref, KEY_PASSWORD, "")

    /**
     * 0 is the fallback for unset ids; resId, manufacturerId and lastOrderManufacturerId use the
     * same fallback.
     */
    override var userId: Long by LongPreference(pref, KEY_USER_ID, 0)

    override var resId: Long by LongPreference(pref, KEY_RES_ID, 0)

    override var token by StringPreference(pref, KEY_TOKEN, "")

    /**
     * The default is DEFAULT_FLOAT (-1f) rather than 0, since 0 is a valid coordinate; lon uses the
     * same default.
     */
    override var lat by FloatPreference(pref, KEY_LAT, DEFAULT_FLOAT)

    override var lon by FloatPreference(pref, KEY_LON, DEFAULT_FLOAT)

    override var house by StringPreference(pref, KEY_HOUSE, "")

    override var apartment by StringPreference(pref, KEY_APARTMENT, "")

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
     * Clears every key in this SharedPreferences file, including any not declared in this class.
     * apply() updates the in-memory copy at once and writes to disk in the background, so later
     * reads already see the cleared state.
     */
    override fun clearData() {
        val edit = pref.edit()
        edit.clear()
        edit.apply()
    }

    /**
     * Only the address details are reset; lat, lon and adress keep their stored values. Each
     * assignment goes through that property's delegate.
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

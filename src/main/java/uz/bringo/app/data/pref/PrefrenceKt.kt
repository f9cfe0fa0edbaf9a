@file:JvmName("PrefrenceKt")

package uz.bringo.app.data.pref

/**
 * These strings are the stored key names. Changing one makes values saved under the old name
 * unreadable.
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
 * Naming styles differ, but keep each string as it is, since saved data depends on it.
 */
const val KEY_LAST_PRICE = "KEY_LAST_PRICE"
const val KEY_START = "start"
const val KEY_FINISH = "finish"
const val KEY_IS_NEW = "isNew"
const val KEY_MANUFACTURER_ID = "manufacturer_id"
const val KEY_LAST_ORDER_MANUFACTURER_ID = "KEY_LAST_ORDER_MANUFACTURER_ID"
const val KEY_IS_GROUP = "KEY_IS_GROUP"

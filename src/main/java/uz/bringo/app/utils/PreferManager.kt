/*
 * Keeps the user's session, profile, delivery address and order details as single key-value
 * entries in the app's default SharedPreferences, with one getter and one setter per key. Fragment
 * extensions reach the store through the fragment's context. The few top-level getters use
 * BringoApplication.instance so they can run outside a fragment, and both kinds read the same
 * default file. Setters commit with apply, and clearAddress and clearData reset groups of keys by
 * calling the setters in turn.
 */
package uz.bringo.app.utils

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import uz.bringo.app.BringoApplication

/**
 * Reads the same "password" entry that Fragment.setPassword writes. A missing key gives an empty
 * string, and the elvis turns the platform-typed nullable result into a non-null String.
 */
fun getPassword(): String =
    PreferenceManager.getDefaultSharedPreferences(BringoApplication.instance)
        .getString("password", "") ?: ""

/**
 * apply updates the in-memory map at once and writes to disk in the background, so a following
 * getter sees the new value even before the write finishes.
 */
fun Fragment.setPassword(password: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("password", password)
        .apply()
}
/**
 * Uses the same key as the top-level getPhone below, but this one needs the fragment attached
 * because it goes through the fragment's context.
 */
fun Fragment.getPhone(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("phone", "") ?: ""

fun getPhone(): String =
    PreferenceManager.getDefaultSharedPreferences(BringoApplication.instance).getString("phone", "") ?: ""

fun Fragment.setPhone(phone: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("phone", phone)
        .apply()
}

/**
 * Returns DEFAULT_LONG when no id was stored. clearData writes that same value back, so a cleared
 * store and a fresh one read alike.
 */
fun Fragment.getUserId(): Long =
    PreferenceManager.getDefaultSharedPreferences(context).getLong("userId", DEFAULT_LONG)

fun Fragment.setUserId(userId: Long) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("userId", userId)
        .apply()
}

fun Fragment.getToken(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("token", "") ?: ""

fun Fragment.setToken(token: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token", token).apply()
}

/**
 * Returns DEFAULT_FLOAT only while the key has never been written. Once clearData has run, it
 * returns the 0.0F stored there.
 */
fun Fragment.getLat(): Float =
    PreferenceManager.getDefaultSharedPreferences(context).getFloat("lat", DEFAULT_FLOAT)

fun Fragment.setLat(lat: Float) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("lat", lat).apply()
}

fun Fragment.getLon(): Float =
    PreferenceManager.getDefaultSharedPreferences(context).getFloat("lon", DEFAULT_FLOAT)

fun Fragment.setLon(lon: Float) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("lon", lon).apply()
}

fun Fragment.getHouse(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("house", "") ?: ""

fun Fragment.setHouse(house: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("house", house).apply()
}

fun Fragment.getApartment(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("apartment", "") ?: ""

fun Fragment.setApartment(apartment: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("apartment", apartment)
        .apply()
}

fun Fragment.getFloor(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("floor", "") ?: ""

fun Fragment.setFloor(floor: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("floor", floor).apply()
}
fun Fragment.getPorch(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("porch", "") ?: ""

fun Fragment.setPorch(porch: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("porch", porch).apply()
}

/**
 * The Fragment and top-level getOffice read the same "office" key, and the top-level one does not
 * need a fragment.
 */
fun Fragment.getOffice(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("office", "") ?: ""
fun getOffice(): String =
    PreferenceManager.getDefaultSharedPreferences(BringoApplication.instance).getString("office", "") ?: ""

fun Fragment.setOffice(office: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("office", office)
        .apply()
}

fun Fragment.getLandMark(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("landMark", "") ?: ""

fun Fragment.setLandMark(landMark: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("landMark", landMark)
        .apply()
}

fun Fragment.getAddress(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("address", "") ?: ""

fun Fragment.setAddress(address: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("address", address)
        .apply()
}

fun Fragment.setName(name: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("name", name).apply()
}

fun Fragment.getName(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("name", "") ?: ""

fun Fragment.setImage(image: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("image", image).apply()
}

fun Fragment.getImage(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("image", "") ?: ""

fun Fragment.setDescription(description: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("description", description).apply()
}

fun Fragment.getDescription(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("description", "") ?: ""

/**
 * getPrice gives 0 when the price was never set, which is the same value clearData stores.
 */
fun Fragment.setPrice(price: Int) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("price", price).apply()
}

fun Fragment.getPrice(): Int =
    PreferenceManager.getDefaultSharedPreferences(context).getInt("price", 0)

fun Fragment.setStart(start: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("start", start).apply()
}

fun Fragment.getStart(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("start", "") ?: ""

fun Fragment.setFinish(finish: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("finish", finish).apply()
}

fun Fragment.getFinish(): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("finish", "") ?: ""

/**
 * getIsNew defaults to false, and clearData does not reset this flag.
 */
fun Fragment.setIsNew(isNew: Boolean) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isNew", isNew).apply()
}

fun Fragment.getIsNew(): Boolean =
    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isNew", false)

/**
 * Blanks the six detailed address fields with empty strings rather than removing the keys, so
 * their getters afterwards return "" exactly as for never-set keys.
 */
fun Fragment.clearAddress() {
    setHouse("")
    setOffice("")
    setFloor("")
    setLandMark("")
    setPorch("")
    setApartment("")
}
/**
 * Resets session, order and profile entries. Of the address fields it blanks only address,
 * landMark and office. House, floor, porch and apartment stay until clearAddress is called, and
 * isNew is left unchanged.
 */
fun Fragment.clearData() {
    setPhone("")
    setAddress("")
    setStart("")
    setFinish("")
    setPrice(0)
    setDescription("")
    setImage("")
    setName("")
    setLandMark("")
    setOffice("")
    setToken("")
    setUserId(DEFAULT_LONG)
    setToken("")
    setPassword("")
    setLat(0.0F)
    setLon(0.0F)
}

/**
 * Returns a constant and reads no preferences.
 */
fun getResId(): Long = 154

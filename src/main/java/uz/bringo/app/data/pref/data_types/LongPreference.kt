/*
 * Property delegate binding a Long property to one SharedPreferences key, falling back to defValue
 * (0 by default) when the key is absent.
 */
package uz.bringo.app.data.pref.data_types

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreference(
    private val pref: SharedPreferences,
    private val key: String,
    private val defValue: Long = 0
) : ReadWriteProperty<Any, Long> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {

        return pref.getLong(key, defValue)
    }


    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        // Writes go through the edit extension, which applies the change asynchronously rather
        // than committing it.
        return pref.edit { putLong(key, value) }
    }
}

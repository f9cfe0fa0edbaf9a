/*
 * Property delegate binding a Boolean property to one SharedPreferences key; a key that is absent
 * reads as defValue, which is false by default.
 */
package uz.bringo.app.data.pref.data_types

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    private val pref: SharedPreferences,
    private val key: String,
    private val defValue: Boolean = false
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {

        return pref.getBoolean(key, defValue)
    }


    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // The edit extension applies the change asynchronously, so the in-memory value updates at
        // once but the disk write may lag.
        return pref.edit { putBoolean(key, value) }

    }
}

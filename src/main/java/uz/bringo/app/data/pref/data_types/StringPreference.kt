/*
 * Property delegate binding a non-null String property to one SharedPreferences key, with an empty
 * string as the default.
 */
package uz.bringo.app.data.pref.data_types

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference(
    private val pref: SharedPreferences,
    private val key: String,
    private val defValue: String = ""
) : ReadWriteProperty<Any, String> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String {

        // getString is nullable in the platform API; the elvis operator maps a null result to an
        // empty string, not to defValue.
        return pref.getString(key, defValue) ?: ""
    }


    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        return pref.edit { putString(key, value) }

    }
}

/*
 * Property delegate binding an Int property to one SharedPreferences key; an unset key reads as -1
 * unless another defValue is passed.
 */
package uz.bringo.app.data.pref.data_types

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(
    private val pref: SharedPreferences,
    private val key: String,
    private val defValue: Int = -1
) : ReadWriteProperty<Any, Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {

        // If the key was stored earlier with a non-int type, getInt throws ClassCastException
        // instead of returning the default.
        return pref.getInt(key, defValue)
    }


    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        return pref.edit { putInt(key, value) }
    }
}

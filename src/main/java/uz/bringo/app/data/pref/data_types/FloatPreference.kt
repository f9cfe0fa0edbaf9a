/*
 * Property delegate binding a Float property to one SharedPreferences key, reading defValue (0f
 * unless given) when the key is absent.
 */
package uz.bringo.app.data.pref.data_types

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FloatPreference(
    private val pref: SharedPreferences,
    private val key: String,
    private val defValue: Float = 0f
) : ReadWriteProperty<Any, Float> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Float {

        return pref.getFloat(key, defValue)
    }


    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
        // The change is applied rather than committed, so a failed disk write is not reported back
        // to the caller.
        return pref.edit { putFloat(key, value) }
    }
}

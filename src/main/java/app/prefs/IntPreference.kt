/*
 * Backs an Int property with one SharedPreferences key, defaulting to defValue, and writes with
 * apply. Because thisRef is non-null Any, it can only back properties that have a receiver, such
 * as class members.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(
        private val preferences: SharedPreferences,
        private val name: String,
        private val defValue: Int
) : ReadWriteProperty<Any, Int> {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = preferences.edit().putInt(name, value).apply()

    override fun getValue(thisRef: Any, property: KProperty<*>): Int = preferences.getInt(name, defValue)

}

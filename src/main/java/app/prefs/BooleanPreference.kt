/*
 * Backs a Boolean property with one SharedPreferences key: reads return defValue while the key is
 * absent, and writes use apply, so they persist asynchronously.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defValue: Boolean
) : ReadWriteProperty<Any?, Boolean> {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = preferences.edit().putBoolean(name, value).apply()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = preferences.getBoolean(name, defValue)

}

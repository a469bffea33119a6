/*
 * Adds setValue to the read contract so a delegate also handles writes.
 */
package app.delegate

import kotlin.reflect.KProperty

interface ReadWriteProperty<in T, V>: ReadOnlyProperty<T, V>{
    override fun getValue(thisRef: T, property: KProperty<*>): V
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}

/*
 * Contract for a delegate that returns a property's value when read.
 */
package app.delegate

import kotlin.reflect.KProperty

interface ReadOnlyProperty<in T, out V> {
    fun getValue(thisRef: T, property: KProperty<*>): V
}

package app.delegate

import reflection.PropertyRef

interface ReadOnlyProperty<in T, out V> {
    fun getValue(thisRef: T, property: PropertyRef<*>): V
}

package app.delegate

import reflection.PropertyRef

interface ReadWriteProperty<in T, V>: ReadOnlyProperty<T, V>{
    override fun getValue(thisRef: T, property: PropertyRef<*>): V
    fun setValue(thisRef: T, property: PropertyRef<*>, value: V)
}

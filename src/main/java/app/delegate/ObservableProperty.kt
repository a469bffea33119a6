/*
 * Delegate holding one value: setValue first asks beforeValueChange, and if that returns false the
 * old value stays and onValueChanged is skipped; otherwise the value is stored, then
 * onValueChanged gets the old and new values.
 */
package app.delegate

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeValueChange(property, oldValue, value)) {
            return
        }
        this.value = value
        onValueChanged(property, oldValue, value);
    }

    protected open fun onValueChanged(property: KProperty<*>, oldValue: V, newValue: V){}
    protected open fun beforeValueChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true
}

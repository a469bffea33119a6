package app.delegate

import reflection.PropertyRef

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: PropertyRef<*>): V = value
    override fun setValue(thisRef: Any?, property: PropertyRef<*>, value: V) {
        val oldValue = this.value
        if (!beforeValueChange(property, oldValue, value)) {
            return
        }
        this.value = value
        onValueChanged(property, oldValue, value);
    }

    protected open fun onValueChanged(property: PropertyRef<*>, oldValue: V, newValue: V){}
    protected open fun beforeValueChange(property: PropertyRef<*>, oldValue: V, newValue: V): Boolean = true
}

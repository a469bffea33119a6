/*
 * Reports whether every JVM member behind a Kotlin callable is accessible. It looks up the field,
 * getter, setter, method, default-argument member or constructor through the mappings in
 * ReflectJvmMapping and returns false at the first one that is not accessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl

/**
 * Returns true if every Java element backing this callable (field, getter, setter, method,
 * constructor) is accessible.
 *
 * @throws UnsupportedOperationException if this callable is not a property, a property accessor
 * nor a function
 */
val KCallable<*>.isAccessible: Boolean
    get() {
        // Branch order matters: a KMutableProperty is also a KProperty, and property getters and
        // setters are also KFunctions, so the narrower cases must come first or the wrong branch
        // would check them.
        when (this) {
            is KMutableProperty<*> -> {
                val field = this.javaField
                // A missing backing member is skipped and counts as accessible, so a property with
                // no backing field is judged by its accessors alone.
                if (field != null && !field.isAccessible()) return false
                val getter = this.javaGetter
                if (getter != null && !getter.isAccessible()) return false
                val setter = this.javaSetter
                if (setter != null && !setter.isAccessible()) return false
            }
            is KProperty<*> -> {
                val field = this.javaField
                if (field != null && !field.isAccessible()) return false
                val getter = this.javaGetter
                if (getter != null && !getter.isAccessible()) return false
            }
            is KProperty.Getter<*> -> {
                val field = this.property.javaField
                if (field != null && !field.isAccessible()) return false
                val method = this.javaMethod
                if (method != null && !method.isAccessible()) return false
            }
            is KMutableProperty.Setter<*> -> {
                val field = this.property.javaField
                if (field != null && !field.isAccessible()) return false
                val method = this.javaMethod
                if (method != null && !method.isAccessible()) return false
            }
            is KFunction<*> -> {
                val method = this.javaMethod
                if (method != null && !method.isAccessible()) return false
                // Also checks the member used for calls with default arguments, when that member
                // is an AccessibleObject.
                val member = this.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject
                if (member != null && !member.isAccessible()) return false
                val constructor = this.javaConstructor
                if (constructor != null && !constructor.isAccessible()) return false
            }
            else -> throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})");
        }
        // Reached only when no member that was found is inaccessible, including a callable with no
        // Java members at all.
        return true
    }

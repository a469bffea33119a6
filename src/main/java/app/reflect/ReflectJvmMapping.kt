/*
 * Maps Kotlin reflection objects to their Java counterparts by reading kotlin-reflect's internal
 * implementation classes, which the file-level suppression lets it reference. A mapping returns
 * null when the backing member is absent or of another kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl
import kotlin.reflect.javaType as libraryJavaType

/**
 * Null when the function's caller member is not a Constructor, for example an ordinary method.
 */
@Suppress("UNCHECKED_CAST")
val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() = this.asKCallableImpl()?.caller?.member as? Constructor<T>

val KProperty<*>.javaField: Field?
    get() = this.asKPropertyImpl()?.javaField

val KProperty<*>.javaGetter: java.lang.reflect.Method?
    get() = this.getter.javaMethod

val KFunction<*>.javaMethod: Method?
    get() = this.asKCallableImpl()?.caller?.member as? Method

val KMutableProperty<*>.javaSetter: Method?
    get() = this.setter.javaMethod

/**
 * Prefers the Java type from the internal KTypeImpl and falls back to the library's javaType when
 * that is null. The cast assumes this KType is a KTypeImpl.
 */
@OptIn(ExperimentalStdlibApi::class)
val KType.javaType: Type
    get() = (this as KTypeImpl).javaType ?: this.libraryJavaType

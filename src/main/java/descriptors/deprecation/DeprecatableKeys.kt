package descriptors.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

/**
 * A single shared key whose value type is a nullable StableDeprecatable.
 */
val TYPE_KEY: a_2.a_3<StableDeprecatable?> = object : a_2.a_3<StableDeprecatable?>() {}

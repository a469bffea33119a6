/*
 * Declares a user-data key for attaching a StableDeprecatable, or null, to a CallableDescriptor.
 */
package descriptors.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

val TYPE_KEY: CallableDescriptor.UserDataKey<StableDeprecatable?> = object : CallableDescriptor.UserDataKey<StableDeprecatable?> {}

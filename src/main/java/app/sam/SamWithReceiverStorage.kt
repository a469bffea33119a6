/*
 * Holds a descriptor-to-type cache for SAM conversion using Kotlin's internal reflection storage
 * and type classes.
 */
package app.sam

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * The cache is built once, when the object is created, from the StorageManager passed in.
 */
class SamWithReceiverStorage(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamConversionResolver {
    /**
     * Cache comes from the given storage manager, keyed by ClassDescriptor with SimpleType values.
     */
    private val resolverCache: CacheWithNullableValues<ClassDescriptor, SimpleType> = storageManager.createCacheWithNullableValues()

}

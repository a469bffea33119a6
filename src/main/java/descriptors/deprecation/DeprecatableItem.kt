package descriptors.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

/**
 * Items are ordered by deprecation level first.
 */
abstract class DeprecatableItem : Comparable<DeprecatableItem> {

    abstract fun getDeprecationLevel(): DeprecationLevelValue

    abstract val isStable: Boolean

    // On equal levels a non-stable item sorts after a stable one
    override fun compareTo(other: DeprecatableItem): Int {
        val result = getDeprecationLevel().compareTo(other.getDeprecationLevel())
        // Only the non-stable-versus-stable tie is broken here; every other tie stays 0.
        return if (result == 0 && !isStable && other.isStable) +1 else result
    }
}

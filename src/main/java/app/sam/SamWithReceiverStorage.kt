package app.sam

import app.sam.a_2
import je.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.j0_2

class SamWithReceiverStorage(
    storageManager: k_2,
    private val samWithReceiverResolvers: Iterable<Any>
) : a_2 {
    /**
     * Cache comes from the given storage manager, keyed by d_2 with j0_2 values.
     */
    private val resolverCache: je.b_2<d_2, j0_2> = storageManager.b()

}

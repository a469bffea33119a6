/*
 * Closes a nullable resource, attaching any close error to an existing failure as suppressed
 * instead of throwing it.
 */
package io.utils

import java.io.Closeable

fun Closeable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
    }
}

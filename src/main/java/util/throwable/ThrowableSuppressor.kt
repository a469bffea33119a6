package util.throwable

import java.lang.reflect.Method
import util.throwable.FallbackThreadLocalRandom
import kotlin.random.Random

/**
 * The suppression methods are looked up once, on first access to ThrowableMethods, and reused.
 */
internal open class ThrowableSuppressor {
    /**
     * Adds [exception] to the suppressed exceptions of [cause] when `Throwable.addSuppressed` is available.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // When addSuppressed was not found, this does nothing and exception is dropped.
        ThrowableMethods.addSuppressedMethod?.let {
            try {
                // Reflection errors, including InvocationTargetException, propagate unchanged from
                // here.
                it.invoke(cause, exception)
            } catch (thrown: Throwable) {
                throw thrown as Throwable
            }
        }
    }

    /**
     * Random generator to use by default.
     */
    open val randomGenerator: Random
        get() = FallbackThreadLocalRandom()

    /**
     * Reflected `addSuppressed` and `getSuppressed` methods of [Throwable], or null when not present.
     */
    private object ThrowableMethods {
        @JvmField val getSuppressedMethod: Method?
        @JvmField val addSuppressedMethod: Method?

        init {
            // Class.getMethods returns public methods, including inherited ones.
            val throwableMethods = Throwable::class.java.methods
            var getSuppressedMethod: Method? = null
            var addSuppressedMethod: Method? = null
            // addSuppressed must take exactly one Throwable parameter
            for (i in throwableMethods.indices) {
                val current = throwableMethods[i]
                if (current.getName() == "addSuppressed" &&
                    current.getParameterTypes().singleOrNull() == Throwable::class.java
                ) {
                    addSuppressedMethod = current
                    break
                }
            }
            for (i in throwableMethods.indices) {
                val current = throwableMethods[i]
                // Matched by name alone; the first match wins.
                if (current.getName() == "getSuppressed") {
                    getSuppressedMethod = current
                    break
                }
            }
            this.getSuppressedMethod = getSuppressedMethod
            this.addSuppressedMethod = addSuppressedMethod
        }
    }
}

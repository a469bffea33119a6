package app.crashshield

import timber.log.Timber
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a failing helper from taking the app down: a Throwable caught in one of the object's
 * methods is logged and marks that object as crashing, and its methods then return at once
 * (each begins with `if (CrashShield.isCrashing(this)) return`).
 */
object CrashShield {
    private val crashingObjects: MutableSet<Any> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    @JvmStatic
    fun isCrashing(obj: Any): Boolean = crashingObjects.contains(obj)

    @JvmStatic
    fun handleThrowable(e: Throwable, obj: Any) {
        crashingObjects.add(obj)
        Timber.e(e, "%s disabled after a failure", obj.javaClass.simpleName)
    }
}

package app.lifecycle

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * The LifecycleOwner behind a context: the context itself when it is one (an activity), else the
 * first one found by unwrapping its ContextWrapper chain.
 */
fun findLifecycleOwner(context: Context): LifecycleOwner {
    var current: Context? = context
    while (current != null) {
        if (current is LifecycleOwner) {
            return current
        }
        current = (current as? ContextWrapper)?.baseContext
    }
    throw IllegalStateException("No LifecycleOwner behind $context")
}

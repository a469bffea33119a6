package androidx.navigation

import android.os.Bundle
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds a back stack and a set of entries as observable state
 * and provides a way to create [NavBackStackEntry].
 */
public abstract class w_2 {
    private var d = false
    /**
     * Fair lock, handed to waiting threads in arrival order. It serializes the read-modify-write
     * of the back stack in g and h so concurrent updates are not lost.
     */
    private val a = ReentrantLock(true)
    private val b = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private val c = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())
    private val e: StateFlow<List<NavBackStackEntry>> = b.asStateFlow()
    private val f: StateFlow<Set<NavBackStackEntry>> = c.asStateFlow()

    /**
     * The back stack managed by this state.
     */
    public fun b(): StateFlow<List<NavBackStackEntry>> = e

    /**
     * The set of entries added through [e].
     */
    public fun c(): StateFlow<Set<NavBackStackEntry>> = f

    /**
     * The flag set through [i].
     */
    public fun d(): Boolean = d

    public open fun e(entry: androidx.navigation.NavBackStackEntry) {
        // Publishes a new set. Adding an entry already present yields an equal set, so collectors
        // see no new value.
        c.value = c.value + entry
    }

    /**
     * Replaces the last entry of the back stack with [backStackEntry].
     */
    public open fun f(backStackEntry: androidx.navigation.NavBackStackEntry) {
        // Throws NoSuchElementException when the back stack is empty.
        b.value = (b.value - b.value.last() +
                backStackEntry)
    }

    /**
     * Drops [popUpTo] and every entry above it from the back stack.
     */
    public open fun g(popUpTo: androidx.navigation.NavBackStackEntry, inclusive: Boolean) {
        a.withLock {
            // Keeps only the entries below the first match, e.g. [A, B, C, D] popped at C gives
            // [A, B]. An absent entry leaves the stack unchanged.
            b.value = b.value.takeWhile { it != popUpTo }
        }
    }

    public open fun h(backStackEntry: androidx.navigation.NavBackStackEntry) {
        a.withLock {
            b.value = (b.value + backStackEntry)
        }
    }

    public fun i(value: Boolean) {
        this.d = value
    }

    /**
     * Create a new [NavBackStackEntry] for the given [destination] with optional [arguments].
     *
     * @param destination The destination for the new entry
     * @param arguments Optional arguments to pass to the destination
     * @return The new NavBackStackEntry
     */
    public abstract fun a(destination: NavDestination, arguments: Bundle?): NavBackStackEntry
}

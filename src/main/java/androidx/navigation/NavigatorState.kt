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
public abstract class NavigatorState {
    private var isNavigating = false
    /**
     * Fair lock, handed to waiting threads in arrival order. It serializes the read-modify-write
     * of the back stack in pop, push and onLaunchSingleTop so concurrent updates are not lost.
     */
    private val backStackLock = ReentrantLock(true)
    private val _backStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private val _transitionsInProgress = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())
    private val backStack: StateFlow<List<NavBackStackEntry>> = _backStack.asStateFlow()
    private val transitionsInProgress: StateFlow<Set<NavBackStackEntry>> = _transitionsInProgress.asStateFlow()

    /**
     * The back stack managed by this state.
     */
    public fun getBackStack(): StateFlow<List<NavBackStackEntry>> = backStack

    /**
     * The entries whose transitions are still in progress; [markTransitionComplete] removes one.
     */
    public fun getTransitionsInProgress(): StateFlow<Set<NavBackStackEntry>> = transitionsInProgress

    /**
     * The flag set through [setNavigating].
     */
    public fun isNavigating(): Boolean = isNavigating

    public open fun markTransitionComplete(entry: androidx.navigation.NavBackStackEntry) {
        // Publishes a new set. Removing an entry that is not there yields an equal set, so
        // collectors see no new value.
        _transitionsInProgress.value = _transitionsInProgress.value - entry
    }

    /**
     * Replaces the last entry of the back stack with [backStackEntry].
     */
    public open fun onLaunchSingleTop(backStackEntry: androidx.navigation.NavBackStackEntry) {
        backStackLock.withLock {
            // Throws NoSuchElementException when the back stack is empty.
            _backStack.value = (_backStack.value - _backStack.value.last() +
                    backStackEntry)
        }
    }

    /**
     * Drops [popUpTo] and every entry above it from the back stack.
     */
    public open fun pop(popUpTo: androidx.navigation.NavBackStackEntry, inclusive: Boolean) {
        backStackLock.withLock {
            // Keeps only the entries below the first match, e.g. [A, B, C, D] popped at C gives
            // [A, B]. An absent entry leaves the stack unchanged.
            _backStack.value = _backStack.value.takeWhile { it != popUpTo }
        }
    }

    public open fun push(backStackEntry: androidx.navigation.NavBackStackEntry) {
        backStackLock.withLock {
            _backStack.value = (_backStack.value + backStackEntry)
        }
    }

    public fun setNavigating(value: Boolean) {
        this.isNavigating = value
    }

    /**
     * Create a new [NavBackStackEntry] for the given [destination] with optional [arguments].
     *
     * @param destination The destination for the new entry
     * @param arguments Optional arguments to pass to the destination
     * @return The new NavBackStackEntry
     */
    public abstract fun createBackStackEntry(destination: NavDestination, arguments: Bundle?): NavBackStackEntry
}

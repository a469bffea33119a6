package functions

/**
 * A callback that takes nothing and hands back a result (a "done" notice such as the Mediateka
 * detail screen's watch-success listener).
 */
typealias Callback<T> = () -> T

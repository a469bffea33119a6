package logger

import timber.log.Timber

/**
 * The app's start-up log: plain messages go to the planted Timber trees at debug level; the trees
 * themselves (crash reporter, debug console) are planted through plant.
 */
object Logger {

    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun plant(vararg trees: Timber.Tree) {
        Timber.plant(*trees)
    }
}

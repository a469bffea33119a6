package taglog

import timber.log.Timber

/** A debug message under the given tag, sent to the planted Timber trees. */
object TimberLogger {

    @JvmStatic
    fun log(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }
}

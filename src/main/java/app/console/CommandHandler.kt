/*
 * Declares a command callback that returns a Boolean, plus one shared handler that can be set only
 * inside the companion.
 */
package app.console

import java.io.PrintWriter

interface CommandHandler {

    fun execute(prefix: String?, writer: PrintWriter, args: Array<String>): Boolean

    companion object HOLDER {
        var handler: CommandHandler? = null
            private set
    }
}

/*
 * Defines the String extension logDebug, whose body is empty.
 */
package app.debuglog

fun String.logDebug() {
}

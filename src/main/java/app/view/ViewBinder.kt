/*
 * A contract for releasing a bound view, typed by its ViewContext.
 */
package app.view

interface ViewBinder<out V : ViewContext> {
    fun unbindView()
}

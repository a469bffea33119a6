/*
 * Lets a caller react to an EditText being submitted: onImeDone installs an editor-action listener
 * that hands each event to handleImeAction, which runs the callback for Go, Send, Done or an Enter
 * key-down.
 */
package app.prefs2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

fun EditText.onImeDone(function: () -> Unit) {
    setOnEditorActionListener { view, actionId, event ->
        handleImeAction(function, view, actionId, event)
    }
}

private fun handleImeAction(
    function: () -> Unit,
    view: TextView,
    actionId: Int,
    event: KeyEvent?
): Boolean {
    // Go, Send or Done from the soft keyboard, or a pressed Enter key
    val imeDone = actionId == EditorInfo.IME_ACTION_GO
            || actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_DONE

    val enterDown = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            && event.action == KeyEvent.ACTION_DOWN

    val handled = imeDone || enterDown

    if (handled) {
        function.invoke()
    }

    // Returning false leaves every other action to the TextView's default handling.
    return handled
}

package extensions

import android.view.View
import android.widget.EditText

/**
 * The view and string helpers in the form that takes the object as an argument, as some screens
 * call them: each does the same as the receiver form in ViewExt.kt / Strings.kt.
 */
fun hideKeyboard(view: View) = view.hideKeyboard()

fun removeSpaces(editText: EditText?) = editText.removeSpaces()

fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

/*
 * View helpers for rounded clipping, keyboard hiding, space stripping and conditional text,
 * visibility and padding updates.
 */
package extensions

import android.content.Context
import android.graphics.Outline
import android.text.SpannableString
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DimenRes
import java.util.regex.Pattern

fun View.setRoundedOutline(radius: Float, inset: Int = 0) {
    // The outline is computed from the view's size each time it is requested, shrunk by inset on
    // every side.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0 + inset, 0 + inset, view.width - inset,
                view.height - inset, radius)
        }
    }
    clipToOutline = true
}

fun View.setRoundedOutlineRes(@DimenRes radiusRes: Int) {
    // getDimension keeps the fractional pixel value for the radius.
    val radius = resources.getDimension(radiusRes)
    setRoundedOutline(radius)
}

/**
 * Does nothing if the service is not an InputMethodManager.
 */
fun View.hideKeyboard() {
    (context.applicationContext
        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText?.removeSpaces() {
    // Only plain spaces are stripped; setText runs only when one is present, and then the cursor
    // moves to the end.
    if (this != null && text != null && text.toString().contains(" ")) {
        setText(text.toString().replace(Regex(" "), ""))
        setSelection(text!!.length)
    }
}

/**
 * Blank text hides the view and leaves its old text in place; the receiver is returned for
 * chaining.
 */
fun TextView?.setTextOrGone(text: String?): TextView? {
    if (text.isNullOrBlank()) {
        this?.visibility = View.GONE
    } else {
        this?.visibility = View.VISIBLE
        this?.text = text
    }

    return this
}


/**
 * Only the first match gets the span; with no pattern or no match the text is set plain.
 */
fun TextView.highlightMatch(text: String, pattern: Pattern?, span: Any?, flags: Int) {
    pattern?.let {
        val matcher = pattern.matcher(text)
        if (matcher.find()) {
            val spanBuilder = SpannableString(text)
            spanBuilder.setSpan(span, matcher.start(), matcher.end(), flags)
            setText(spanBuilder)
        } else setText(text)
    } ?: setText(text)
}

fun TextView.bindText(s: String?) {
    visibility =
        if (s.isNullOrBlank()) View.GONE
        else View.VISIBLE.also { text = s }
}

/**
 * Defaults take the current padding, so callers name only the sides to change; setPadding runs
 * only when one of them differs.
 */
fun <T: View> T.setPaddingIfChanged(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom) =
    if (left != paddingLeft || top != paddingTop || right != paddingRight || bottom != paddingBottom) {
        setPadding(left, top, right, bottom)
    } else {
        // If values haven't changed, don't do anything.
    }

package viewutils

import android.widget.TextView
import extensions.setTextOrGone

/** Shows the text, or hides the view when there is none (blank counts as none). */
fun TextView.setOptionalText(text: String?) {
    setTextOrGone(text)
}

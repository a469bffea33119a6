/*
 * Stateless text helpers for display: grouping phone digits, breaking names at plus signs, and
 * building HTML colour markup that toSpanned turns into styled text.
 */
package app.auth3

import android.os.Build
import android.text.Html
import android.text.Spanned

class TextFormatter {
    // Formats the digits as "+XX (XXX) XXX-XX-XX"
    fun formatPhone(phone: Long): String {
        val chars = phone.toString().toCharArray()
        var formattedPhone = "+"
        // Separators are inserted before fixed digit indexes, so 380441234567 becomes "+38 (044)
        // 123-45-67". Fewer digits cut the pattern short, and extra digits are appended
        // unformatted.
        for (i in chars.indices) {
            when (i) {
                2 -> formattedPhone = formattedPhone + " " + "(" + chars[i]
                5 -> formattedPhone = formattedPhone + ")" + " " + chars[i]
                8 -> formattedPhone = formattedPhone + "-" + chars[i]
                10 -> formattedPhone = formattedPhone + "-" + chars[i]
                else -> formattedPhone = formattedPhone + chars[i]
            }
        }
        return formattedPhone
    }

    fun insertLineBreaks(name: String): String {
        // Every plus gets a newline before it, including a leading one, so "+a+b" becomes
        // "\n+a\n+b".
        return name.replace("+", "\n+")
    }

    fun toSpanned(string: String): Spanned {
        val text: Spanned
        // API N and later take the legacy-mode flag; older versions use the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else {
            text = Html.fromHtml(string)
        }
        return text
    }

    fun getColorTags(color: String): Array<String> {
        // Opening and closing tags, in that order, to wrap text before toSpanned.
        return arrayOf("<font color = \"$color\">", "</font>")
    }
}

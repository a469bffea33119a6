package utils

import app.auth3.TextFormatter

/** Shows an account's phone number as "+XX (XXX) XXX-XX-XX" (TextFormatter.formatPhone). */
class PhoneFormatter {

    fun format(phone: Long): String = TextFormatter().formatPhone(phone)
}

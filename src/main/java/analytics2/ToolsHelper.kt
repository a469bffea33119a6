package analytics2

/**
 * Small text helpers of the phone-login flow.
 */
class ToolsHelper {

    /** The digits of a typed phone number ("+38 (050) 123-45-67" gives 380501234567), or null. */
    fun phoneDigits(text: String): Long? = text.filter { it.isDigit() }.toLongOrNull()
}

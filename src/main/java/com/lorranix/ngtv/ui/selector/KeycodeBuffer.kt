/*
 * Collects digit key presses into a channel number of at most four digits and reports every edit
 * to an optional listener. onKeyCode sends KEYCODE_0 to KEYCODE_9 to appendDigit and KEYCODE_DEL
 * to deleteDigit. Both methods rewrite the digits string and then call notifyListener, which
 * passes on the parsed number or reports a cleared state. clear and setNumber replace the string
 * without notifying. number reads -1 while the buffer is empty.
 */
package com.lorranix.ngtv.ui.selector

import android.view.KeyEvent

/**
 * Накапливет цифры номера кода
 */
class KeycodeBuffer {

    companion object {
        private val emptyValue = -1
    }

    private var digits = ""

    private var onChangeNumberListener: OnChangeNumberListener? = null

    private var maxDigits = 4

    private fun appendDigit(digit: Int) {
        if (digits.length < maxDigits) {
            // The Int round trip drops leading zeros. For example, pressing 0 gives "0", and then
            // pressing 5 gives "05", which becomes "5". The four-digit limit is therefore counted
            // on the stripped string.
            digits = "$digits$digit".toInt().toString()
            notifyListener()
        }

    }

    private fun deleteDigit() {
        // With one digit or none left, DEL empties the buffer, so the listener gets
        // onNumberCleared instead of a number.
        digits = if (digits.length <= 1) {
            ""
        } else {
            val sb = StringBuilder(digits)
            sb.deleteCharAt(digits.length - 1)
            sb.toString()
        }
        notifyListener()
    }

    private fun notifyListener() {
        if (onChangeNumberListener != null) {
            if (digits.isEmpty()) {
                onChangeNumberListener!!.onNumberCleared()
            } else {
                onChangeNumberListener!!.onNumberChanged(digits.toInt())
            }
        }
    }

    fun setOnChangeNumberListener(onChangeNumberListener: OnChangeNumberListener) {
        this.onChangeNumberListener = onChangeNumberListener
    }

    fun clear() {
        digits = ""
    }

    val number: Int
        get() = if (digits.isEmpty()) emptyValue else digits.toInt()

    fun onKeyCode(keyCode: Int): Boolean {
        val handled = when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                deleteDigit()
                true
            }
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                appendDigit(digitFromKeyCode(keyCode))
                true
            }
            else -> false
        }

        return handled
    }

    internal fun setNumber(number: Int) {
        digits = number.toString()
    }

    private fun digitFromKeyCode(keyCode: Int): Int {
        // This works because KEYCODE_0 through KEYCODE_9 are consecutive in KeyEvent, so KEYCODE_7
        // minus KEYCODE_0 gives 7.
        return keyCode - KeyEvent.KEYCODE_0
    }

    interface OnChangeNumberListener {
        fun onNumberChanged(number: Int)

        fun onNumberCleared()
    }
}

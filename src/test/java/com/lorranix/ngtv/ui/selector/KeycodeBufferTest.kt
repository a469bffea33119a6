package com.lorranix.ngtv.ui.selector

import android.app.Application
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Channel by number: the digits typed on the remote make the channel number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeycodeBufferTest {

    private fun type(buffer: KeycodeBuffer, vararg digits: Int) =
        digits.forEach { buffer.onKeyCode(KeyEvent.KEYCODE_0 + it) }

    @Test
    fun digitsMakeTheNumberWithoutLeadingZerosAndAtMostFourDigits() {
        val buffer = KeycodeBuffer()
        assertEquals(-1, buffer.number)
        type(buffer, 0, 1, 2, 3, 4, 5)
        assertEquals(1234, buffer.number)
    }

    @Test
    fun deleteRemovesTheLastDigitAndReportsTheEmptyBuffer() {
        val buffer = KeycodeBuffer()
        val seen = mutableListOf<Int>()
        buffer.setOnChangeNumberListener(object : KeycodeBuffer.OnChangeNumberListener {
            override fun onNumberChanged(number: Int) { seen += number }
            override fun onNumberCleared() { seen += -1 }
        })
        type(buffer, 4, 2)
        buffer.onKeyCode(KeyEvent.KEYCODE_DEL)
        buffer.onKeyCode(KeyEvent.KEYCODE_DEL)
        // Delete on the empty buffer keeps it empty.
        buffer.onKeyCode(KeyEvent.KEYCODE_DEL)
        assertEquals(listOf(4, 42, 4, -1, -1), seen)
        assertEquals(false, buffer.onKeyCode(KeyEvent.KEYCODE_A))
    }
}

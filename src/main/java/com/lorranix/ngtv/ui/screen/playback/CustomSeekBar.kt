package com.lorranix.ngtv.ui.screen.playback

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The playback progress bar: its progress is the playing position, its secondary progress how
 * far the live broadcast has got. It takes focus only while the controls are shown
 * (setCanTakeFocus), and the user can drag it only while seeking is enabled (setSeekEnabled).
 */
class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var seekEnabled = true

    fun setCanTakeFocus(canTakeFocus: Boolean) {
        isFocusable = canTakeFocus
        isFocusableInTouchMode = canTakeFocus
    }

    fun setSeekEnabled(enabled: Boolean) {
        seekEnabled = enabled
    }

    /**
     * Marks how far the live broadcast has got, on the same scale as the progress.
     */
    fun setLiveProgress(progress: Int) {
        secondaryProgress = progress
    }

    fun reset() {
        progress = 0
        secondaryProgress = 0
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!seekEnabled) return false
        return super.onTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!seekEnabled && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}

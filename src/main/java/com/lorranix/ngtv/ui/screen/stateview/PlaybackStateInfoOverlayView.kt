/*
 * A small overlay that shows either a paused indicator or a seek readout, built from an icon, a
 * main time text and a secondary text. The init block inflates the layout and binds the three
 * child views, so showPaused and showSeek only work after construction. Each call sets the icon,
 * shows or hides the main text, and sets the secondary text's top padding to fit the layout it
 * produces.
 */
package com.lorranix.ngtv.ui.screen.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import app.util.TimeFormatUtils

import tv.hls.omegatv.box.R

class PlaybackStateInfoOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.playback_state_container_image)
    lateinit var imageView: ImageView
    @BindView(R.id.playback_state_container_tv_main)
    lateinit var tvMain: TextView
    @BindView(R.id.playback_state_container_tv_secondary)
    lateinit var tvSecondary: TextView

    init {
        inflate(context, R.layout.playback_state_container, this)
        ButterKnife.bind(this)
    }

    fun showPaused() {
        imageView.setImageResource(R.drawable.ic_pause_rounded)
        tvMain.visibility = View.GONE
        tvSecondary.visibility = View.VISIBLE
        tvSecondary.setText(R.string.paused)
        // The 10-pixel top padding is set here because the main text is gone; showSeek sets it
        // back to 0 once the main text sits above.
        tvSecondary.setPadding(tvSecondary.paddingLeft, 10, tvSecondary.paddingRight, tvSecondary.paddingBottom)
    }

    fun showSeek(time: Long, delta: Long, rewind: Boolean) {
        val duration = TimeFormatUtils.formatDuration(time, false, true)
        val deltaDuration = TimeFormatUtils.formatDuration(delta, false, true)
        // Zero or a negative delta gets no prefix, so a delta of 0 is shown as just the formatted
        // value in brackets.
        val sign = if (delta > 0) "+" else ""
        imageView.setImageResource(if (rewind) R.drawable.ic_fast_rewind else R.drawable.ic_fast_forward)
        tvMain.visibility = View.VISIBLE
        tvMain.text = duration
        tvSecondary.text = "[${sign + deltaDuration}]"
        tvSecondary.setPadding(tvSecondary.paddingLeft, 0, tvSecondary.paddingRight, tvSecondary.paddingBottom)
    }

}

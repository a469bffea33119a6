/*
 * A playback state layer whose callbacks switch its children between several screens. It can show
 * a loading spinner over a dimming overlay, error screens with an image and a message, a
 * blocked-channel screen, or the seek/pause info overlay. start and close toggle the whole view,
 * and isActive reports that visibility. Most callbacks set the visibility of every child they
 * touch, but onPlaybackPaused, showMessage and onPlaybackError leave the info overlay as it was.
 * That means a seek readout shown earlier can stay on screen under an error.
 */
package com.lorranix.ngtv.ui.screen.stateview

import app.player.StageController

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lorranix.ngtv.ui.screen.ScreenPresenterView

import tv.hls.omegatv.box.R

class PlaybackStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ScreenPresenterView {

    @BindView(R.id.playback_state_info_container)
    lateinit var infoContainer: ViewGroup
    @BindView(R.id.playback_state_image)
    lateinit var imageView: ImageView
    @BindView(R.id.playback_state_tv_msg)
    lateinit var tvMessage: TextView
    @BindView(R.id.playback_state_overlay)
    lateinit var frOverlay: FrameLayout
    @BindView(R.id.playback_state_view_action)
    lateinit var btnAction: Button
    @BindView(R.id.state_seek_view)
    lateinit var stateSeekProgressView: PlaybackStateInfoOverlayView
    @BindView(R.id.playback_state_progress_bar)
    lateinit var progressBar: ProgressBar

    init {
        inflate(context, R.layout.playback_state_view, this)
        ButterKnife.bind(this)
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        // Any call throws, so this view cannot hold a stage listener.
        throw UnsupportedOperationException()
    }

    /**
     * Shows the can't-connect image and text with the spinner over the dim overlay, and leaves the
     * action button and info overlay untouched.
     */
    override fun onPlaybackPaused() {
        frOverlay.visibility = View.VISIBLE
        tvMessage.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.ngs_error_cant_play_channel)
        tvMessage.setText(R.string.error_cant_connect_to_the_channel)
        // The check only skips reassigning a spinner that is already showing; either way it ends
        // up visible.
        if (progressBar.visibility != View.VISIBLE) {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun start() {
        // Visibility is changed only when the view is hidden, because isActive is that same
        // visibility test.
        if (isActive().not()) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Hides every error and loading element, then shows the info overlay in its paused form.
     */
    override fun onPlaybackResumed() {
        frOverlay.visibility = View.GONE
        imageView.visibility = View.GONE
        tvMessage.visibility = View.GONE
        btnAction.visibility = View.GONE
        progressBar.visibility = View.GONE
        stateSeekProgressView.visibility = View.VISIBLE
        stateSeekProgressView.showPaused()
    }

    override fun isActive(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * The dimming overlay and the progress bar follow the flag, while the info overlay, image,
     * message and button are always hidden.
     */
    override fun setLoadingVisible(visible: Boolean) {
        frOverlay.visibility = if (visible) View.VISIBLE else View.GONE
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        stateSeekProgressView.visibility = View.GONE
        imageView.visibility = View.GONE
        tvMessage.visibility = View.GONE
        btnAction.visibility = View.GONE
    }

    override fun close() {
        visibility = View.GONE
    }

    /**
     * Uses the same layout as onPlaybackPaused, but the message comes from a format string that
     * takes the given text as its argument.
     */
    override fun showMessage(error: String) {
        frOverlay.visibility = View.VISIBLE
        tvMessage.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.ngs_error_cant_play_channel)
        tvMessage.text = resources.getString(R.string.error_cant_connect_to_the_channel_with_message, error)
        if (progressBar.visibility != View.VISIBLE) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the padlock and blocked-channel text over the dim overlay, with no spinner, button or
     * info overlay.
     */
    override fun onPlaybackCompleted() {
        stateSeekProgressView.visibility = View.GONE
        frOverlay.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        tvMessage.visibility = View.VISIBLE
        btnAction.visibility = View.GONE
        progressBar.visibility = View.GONE
        imageView.setImageResource(R.drawable.ic_padlock)
        tvMessage.setText(R.string.blocked_channel)
    }

    /**
     * Clears all error and loading elements so that only the seek readout remains; time, delta and
     * rewind pass straight to showSeek.
     */
    override fun updateProgress(time: Long, delta: Long, rewind: Boolean) {
        frOverlay.visibility = View.GONE
        imageView.visibility = View.GONE
        tvMessage.visibility = View.GONE
        btnAction.visibility = View.GONE
        progressBar.visibility = View.GONE
        stateSeekProgressView.visibility = View.VISIBLE
        stateSeekProgressView.showSeek(time, delta, rewind)
    }

    /**
     * Works like onPlaybackPaused but uses the internet-connection image and text, and it also
     * hides the action button.
     */
    override fun onPlaybackError() {
        frOverlay.visibility = View.VISIBLE
        tvMessage.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        btnAction.visibility = View.GONE
        imageView.setImageResource(R.drawable.ic_error_check_internet_connection)
        tvMessage.setText(R.string.error_check_internet_connection)
        if (progressBar.visibility != View.VISIBLE) {
            progressBar.visibility = View.VISIBLE
        }
    }
}

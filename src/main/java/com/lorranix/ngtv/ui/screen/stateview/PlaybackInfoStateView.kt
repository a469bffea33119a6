/*
 * Inflates the error_view layout into this FrameLayout, binds its overlay, progress bar, message
 * text, icon and action button, and implements the playback loading-view contract by switching
 * those views between states such as error, error with message, check-connection, blocked, loading
 * and paused. Each contract method sets only the subviews it names, so any view a call leaves
 * alone keeps what an earlier call gave it. show and hide toggle the whole view instead.
 */
package com.lorranix.ngtv.ui.screen.stateview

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
import app.view.ViewContext
import app.lifecycle.findLifecycleOwner
import app.player.StageController
import com.lorranix.ngtv.ui.screen.ScreenContract
import tv.hls.omegatv.box.R

class PlaybackInfoStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ScreenContract.PlaybackContract.LoadingView {

    /**
     * These lateinit fields are filled by ButterKnife.bind in init; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.error_view_info_container)
    lateinit var infoContainer: ViewGroup

    @BindView(R.id.info_view_overlay)
    lateinit var frOverlay: FrameLayout

    @BindView(R.id.error_view_progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.error_view_tv_error_msg)
    lateinit var tvErrorMsg: TextView

    @BindView(R.id.error_view_iv_error)
    lateinit var ivError: ImageView

    @BindView(R.id.error_view_btn_error_view_action)
    lateinit var btnAction: Button

    init {

        // Inflation must come before binding so the bound ids exist under this view when
        // ButterKnife looks them up.
        inflate(context, R.layout.error_view, this)
        ButterKnife.bind(this)

    }

    override fun getViewContext(): Context = context
    override fun getLifecycleOwner() = findLifecycleOwner(context)

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
     */
    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun show() {
        if (!isShowing()) visibility = View.VISIBLE
    }

    fun hide() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        visibility = View.GONE
    }

    fun setOnStageChangedListener(onOnStageChangedListener: StageController.OnStageChangedListener?) {
        // Always throws, so no stage listener can be registered through this view.
        throw UnsupportedOperationException()
    }

    /**
     * Shows the overlay and the cannot-play icon with a fixed message; the action button keeps its
     * previous visibility.
     */
    override fun showError() {
        frOverlay.visibility = View.VISIBLE
        ivError.visibility = View.VISIBLE
        tvErrorMsg.visibility = View.VISIBLE
        ivError.setImageResource(R.drawable.ngs_error_cant_play_channel)
        tvErrorMsg.setText(R.string.error_cant_connect_to_the_channel)
        if (progressBar.visibility != View.VISIBLE) progressBar.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {

        frOverlay.visibility = View.VISIBLE
        ivError.visibility = View.VISIBLE
        tvErrorMsg.visibility = View.VISIBLE
        ivError.setImageResource(R.drawable.ngs_error_cant_play_channel)
        // The caller's message is passed as the format argument of the string resource instead of
        // replacing the text.
        tvErrorMsg.text = resources.getString(R.string.error_cant_connect_to_the_channel_with_message, message)
        if (progressBar.visibility != View.VISIBLE)
            progressBar.visibility = View.VISIBLE
    }

    /**
     * Shows the check-internet icon and text over the overlay and hides the action button.
     */
    override fun clearError() {
        frOverlay.visibility = View.VISIBLE
        ivError.visibility = View.VISIBLE
        tvErrorMsg.visibility = View.VISIBLE
        ivError.setImageResource(R.drawable.ic_error_check_internet_connection)
        tvErrorMsg.setText(R.string.error_check_internet_connection)
        if (progressBar.visibility != View.VISIBLE) progressBar.visibility = View.VISIBLE
        btnAction.visibility = View.GONE
    }

    /**
     * Shows the padlock icon with the blocked-channel text. INVISIBLE keeps the progress bar's
     * space, and the overlay is left as it was.
     */
    override fun showLoading() {
        ivError.visibility = View.VISIBLE
        tvErrorMsg.visibility = View.VISIBLE
        btnAction.visibility = View.GONE
        progressBar.visibility = View.INVISIBLE
        ivError.setImageResource(R.drawable.ic_padlock)
        tvErrorMsg.setText(R.string.blocked_channel)
    }

    /**
     * Only the overlay follows the flag; setLoading(false) still leaves the progress bar VISIBLE
     * while hiding the icon, text and button.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) frOverlay.visibility = View.VISIBLE
        else frOverlay.visibility = View.GONE
        if (progressBar.visibility != View.VISIBLE)
            progressBar.visibility = View.VISIBLE
        ivError.visibility = View.GONE
        tvErrorMsg.visibility = View.GONE
        btnAction.visibility = View.GONE
    }

    /**
     * Paused state: overlay and progress bar are hidden, and the pause icon and text are shown.
     * The action button is left untouched.
     */
    override fun hideLoading() {
        frOverlay.visibility = View.GONE
        progressBar.visibility = View.GONE
        tvErrorMsg.visibility = View.VISIBLE
        tvErrorMsg.setText(R.string.paused)

        ivError.visibility = View.VISIBLE
        ivError.setImageResource(R.drawable.ic_pause_rounded)
    }

}

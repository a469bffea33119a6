/*
 * Displays playlist-download progress as a MainView by inflating the error_view layout into a
 * FrameLayout and toggling its children. The whole view being visible counts as active. Being
 * ready also needs the progress bar to be visible. showContent hides the error widgets and shows
 * the spinner, showError hides the spinner, and close resets every child before hiding the view.
 * PlaybackPresenter drives these calls as download states arrive.
 */
package com.lorranix.ngtv.ui.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import butterknife.BindView
import butterknife.ButterKnife
import app.lifecycle.findLifecycleOwner
import app.player.StageController
import tv.hls.omegatv.box.R

class DownloadPlaylistStateView : FrameLayout, MainView {

    /**
     * The lifecycle owner is resolved from this view's context rather than stored, so it follows
     * whatever context the view was inflated with.
     */
    override fun getLifecycleOwner() = findLifecycleOwner(context)
    override fun getViewContext() = context

    @BindView(R.id.error_view_progress_bar)
    internal lateinit var progressBar: ProgressBar

    @BindView(R.id.error_view_container_company)
    internal lateinit var llContainerCompany: LinearLayout

    @BindView(R.id.tv_company_name) lateinit var tvCompanyName: TextView
    @BindView(R.id.tv_format_uniq) lateinit var tvUniq: TextView
    @BindView(R.id.tv_format_ip) lateinit var tvIp: TextView
    @BindView(R.id.tv_company_phone) lateinit var tvPhone: TextView
    @BindView(R.id.tv_company_url) lateinit var tvUrl: TextView

    @BindView(R.id.error_view_iv_error)
    internal lateinit var ivError: ImageView

    @BindView(R.id.error_view_tv_error_msg)
    internal lateinit var tvErrorMsg: TextView

    @BindView(R.id.error_view_btn_error_view_action)
    internal lateinit var btnAction: Button

    /**
     * Used by XML inflation; it delegates with a defStyleAttr of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflation must come before ButterKnife.bind, because the lateinit fields are found among the
     * inflated children; reading them earlier throws UninitializedPropertyAccessException.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.error_view, this)
        ButterKnife.bind(this)

        // Starting with the spinner hidden keeps isReady false until showContent runs.
        progressBar.visibility = View.GONE

        // The company-name icon is applied even when the drawable resolves to null, which leaves
        // no start drawable; the phone and URL icons are only set when they resolve.
        tvCompanyName.setCompoundDrawablesWithIntrinsicBounds(getDrawableCompat(R.drawable.ic_category_all), null, null, null)
        getDrawableCompat(R.drawable.ic_phone)?.let {
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }
        getDrawableCompat(R.drawable.ic_grid_world)?.let {
            tvUrl.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }
    }

    /**
     * AppCompatResources can resolve vector drawables on older API levels, and its result is
     * nullable.
     */
    private fun getDrawableCompat(@DrawableRes resIdDrawable: Int): Drawable? {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resIdDrawable)
    }

    companion object {
        private val TAG = DownloadPlaylistStateView::class.java.simpleName
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        throw UnsupportedOperationException()
    }

    override fun start() {
        visibility = View.VISIBLE
    }

    override fun isActive(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * True only between showContent and the next showError or reset, while the view itself is
     * visible.
     */
    override fun isReady(): Boolean {
        return isActive() && progressBar.visibility == View.VISIBLE
    }

    /**
     * Resetting before hiding means the next start() shows a clean view with no stale error
     * widgets or click action.
     */
    override fun close() {
        reset()
        visibility = View.GONE
    }

    override fun showError() {
        progressBar.visibility = View.GONE
    }

    override fun showContent() {
        ivError.visibility = View.GONE
        tvErrorMsg.visibility = View.GONE
        btnAction.visibility = View.GONE
        if (progressBar.visibility != View.VISIBLE) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * The error widgets become INVISIBLE and keep their layout space, while the spinner and
     * company container become GONE. Clearing the click listener stops an old action from firing
     * on a later click.
     */
    fun reset() {
        progressBar.visibility = View.GONE
        ivError.visibility = View.INVISIBLE
        tvErrorMsg.visibility = View.INVISIBLE
        btnAction.visibility = View.INVISIBLE
        btnAction.setOnClickListener(null)
        llContainerCompany.visibility = View.GONE
    }
}

/*
 * Shows a confirmation page with a confirm button and a close button, wired to an injected
 * RenvoriaPresenter. Either button hides the page first, then calls onUserConfirm or close on the
 * presenter. A back key that no child handles calls runCloseAction instead.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import app.util.DeviceUtils
import com.lorranix.ngtv.App
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter
import javax.inject.Inject
import tv.hls.omegatv.box.R

class RenvoriaConfirmPageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val confirmText: View
    private val confirmButton: View
    private val closeButton: View

    @Inject
    lateinit var presenter: RenvoriaPresenter

    init {
        inflate(context, R.layout.renvoria_confirm_page, this)
        if (!isInEditMode) (context.applicationContext as App).getAppComponent().injectRenvoriaConfirmPage(this)

        confirmText = findViewById(R.id.confirm_text)
        confirmButton = findViewById(R.id.button_confirm)
        closeButton = findViewById(R.id.button_close)

        confirmButton.setOnClickListener { onConfirmClick(it) }
        closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onConfirmClick(view: View) {
        hide()
        presenter.onUserConfirm()
    }

    private fun onCloseClick(view: View) {
        hide()
        presenter.close()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A RuntimeException thrown while dispatching to the children is swallowed, and the event
        // is reported as unhandled.
        val dispatchResult = try {
            super.dispatchKeyEvent(event)
        } catch (ignored: RuntimeException) {
            return false
        }

        // Only an unhandled key-down of a back key triggers the close action; returning true
        // consumes the event.
        if (!dispatchResult && event.action == KeyEvent.ACTION_DOWN && DeviceUtils.isBackKey(event.keyCode)) {
            presenter.runCloseAction()
            return true
        }
        return dispatchResult
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
        // Focus goes to the page and then to the confirm button, which makes confirm the default
        // choice.
        requestFocus()
        confirmButton.requestFocus()
    }
}

/*
 * Full-screen popup that holds one content view at a time under a close button and an optional
 * subtitle. The constructor inflates the container layout and wires the close button to dismiss.
 * showContent swaps in the given view and either shows the popup centred on the parent or updates
 * it when already showing.
 */
package com.lorranix.ngtv.ui.portraitmenu.views

import android.content.Context
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.PopupWindow
import android.widget.TextView
import tv.hls.omegatv.box.R

class PopupWindowPortrait constructor(context: Context) : PopupWindow(ContextThemeWrapper(context, R.style.PopupWindowPortrait), null, 0) {

    /**
     * Lazy, because contentView is only assigned in init. The first access must come after
     * construction.
     */
    private val popupContainer by lazy {
        contentView.findViewById<ViewGroup>(R.id.popup_content_container)
    }

    lateinit var tvSubTitle: TextView

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.popup_window_container, null, false)

        popupView
            .findViewById<View>(R.id.bt_close_popup)
            .setOnClickListener { dismiss() }

        contentView = popupView

        tvSubTitle = popupView.findViewById(R.id.popup_content_subtitle)
    }

    fun showContent(parentView: ViewParent, content: View, subTitle: Int? = null) {
        popupContainer.removeAllViews()

        // subTitle is a string resource id. Null hides the subtitle line.
        tvSubTitle.visibility = if (subTitle != null) View.VISIBLE else View.GONE
        subTitle?.let { tvSubTitle.setText(it) }

        popupContainer.removeAllViews()
        content.visibility = View.VISIBLE
        popupContainer.addView(content)
        content.setBackgroundColor(Color.TRANSPARENT)

        // A popup that is already showing is updated in place instead of being shown again.
        if (isShowing) {
            update()
        } else {
            showAtLocation(parentView as ViewGroup?, Gravity.CENTER, 0, 0)
        }
    }
}

/*
 * Base list row that inflates the layout returned by getLayoutId into itself and makes itself
 * focusable and clickable.
 */
package com.lorranix.ngtv.mediateka.ui.programs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import tv.hls.omegatv.box.R

open class ProgramItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        View.inflate(context, getLayoutId(), this)
        isClickable = true
        isFocusable = true
    }

    /**
     * Called from init during construction, so an override must not read its own class's fields.
     */
    open fun getLayoutId(): Int {
        return R.layout.mediateka_content_item
    }
}

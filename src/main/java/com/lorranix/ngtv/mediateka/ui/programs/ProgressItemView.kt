/*
 * Loading row for ProgramsAdapter that inflates the progress layout; its init runs after the
 * parent's, so focus and clicks end up switched off.
 */
package com.lorranix.ngtv.mediateka.ui.programs

import android.content.Context
import android.util.AttributeSet
import tv.hls.omegatv.box.R

class ProgressItemView(context: Context, attrs: AttributeSet? = null) :
    ProgramItemView(context, attrs) {

    init {
        isFocusable = false
        isClickable = false
    }

    override fun getLayoutId(): Int {
        return R.layout.renvoria_item_progress
    }
}

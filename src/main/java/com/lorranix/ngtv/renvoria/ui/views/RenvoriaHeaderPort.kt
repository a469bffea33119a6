/*
 * Inflates a portrait header layout into this frame and keeps its title, which setCategoryName
 * fills with the fixed category-name string resource.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import tv.hls.omegatv.box.R

class RenvoriaHeaderPort(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val title: TextView

    init {
        inflate(context, R.layout.renvoria_header_content_port, this)

        title = findViewById(R.id.header_title)
    }

    fun setCategoryName() {
        title.setText(R.string.renvoria_category_name)
    }
}

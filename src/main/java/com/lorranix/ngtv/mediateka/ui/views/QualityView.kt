/*
 * Shows a video quality label as centred text on a label background tinted with that quality's
 * colour; assigning a value updates text and tint and shows the view, while null hides it.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.lorranix.ngtv.mediateka.data.model.Quality
import tv.hls.omegatv.box.R

class QualityView : AppCompatTextView {

    var quality: Quality? = null
        set(value) {
            value?.let {
                text = it.title
                // mutate gives this view its own drawable state, so the tint does not spill onto
                // other views that use the same background resource.
                val backgroundDrawable = background?.mutate() as GradientDrawable?
                backgroundDrawable?.setColor(ResourcesCompat.getColor(resources, it.colorId, null))
            }
            visibility = if (value == null) View.GONE else View.VISIBLE
            field = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.bg_guality_label_left)
        gravity = Gravity.CENTER
        quality = Quality.UHD
    }
}

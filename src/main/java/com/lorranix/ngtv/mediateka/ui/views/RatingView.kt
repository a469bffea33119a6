/*
 * Shows a numeric rating as a coloured label, with optional prefix and suffix text read from XML
 * attributes. Setting rating rebuilds the text and recolours background and text by the same
 * thresholds, and a null or non-positive rating hides the view.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.lorranix.ngtv.StyleableAttrIds
import tv.hls.omegatv.box.R

class RatingView : AppCompatTextView {

    var rating: Float? = null
        set(value) {
            value?.let {
                // A missing prefix or suffix becomes empty but the spaces stay, so 7.5 with
                // neither set gives " 7.5 ".
                text = "${prefix ?: ""} $it ${suffix ?: ""}"
                val backgroundDrawable = background?.mutate() as GradientDrawable?
                backgroundDrawable?.setColor(backgroundColorFor(it))
                setTextColor(textColorFor(it))
            }
            visibility = if ((value ?: 0F) > 0F) View.VISIBLE else View.GONE
            field = value
        }

    private var prefix: String? = null
    private var suffix: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.bg_guality_label_left)
        gravity = Gravity.CENTER

        // Indices 0, 1 and 2 hold prefix, rating and suffix; both texts are read before rating so
        // its setter can use them, and rating defaults to 6.1.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrIds.RatingView)
        suffix = a.getString(2)
        prefix = a.getString(0)
        rating = a.getFloat(1, 6.1F)
        a.recycle()
    }

    private fun backgroundColorFor(rating: Float) = ResourcesCompat.getColor(
        resources, when {
            // Below 4 is low, above 5.9 high, and 4 through 5.9 middle: 3.9 is low, 5.9 middle,
            // 6.1 high.
            rating < 4F -> R.color.rating_low
            rating > 5.9 -> R.color.rating_high
            else -> R.color.rating_middle
        }, null
    )

    private fun textColorFor(rating: Float) = ResourcesCompat.getColor(
        resources, when {
            // Text is white on the low and high backgrounds and black on the middle one.
            rating < 4F -> R.color.white_television
            rating > 5.9 -> R.color.white_television
            else -> R.color.black
        }, null
    )
}

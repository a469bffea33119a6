/*
 * A text view that reads a corner radius from XML, defaulting to 100, and applies it once at
 * construction through setRoundedCorners.
 */
package com.lorranix.ngtv.widgets.gallery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorranix.ngtv.StyleableAttrIds
import extensions.setRoundedCorners

class RoundedCornersTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var cornerRadius = 100.0f
    private var borderWidth = 0.0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.RoundedCornersView)
        // index 0: corner radius, index 1: border width
        cornerRadius = typedArray.getDimension(0, cornerRadius)
        borderWidth = typedArray.getDimension(1, borderWidth)
        typedArray.recycle()

        setRoundedCorners(cornerRadius)
    }

}

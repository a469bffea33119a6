/*
 * An image view that reads a corner radius (default 100) and a border width (default 0) from XML.
 * It applies both once at construction as a rounded outline.
 */
package com.lorranix.ngtv.widgets.gallery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lorranix.ngtv.StyleableAttrIds
import extensions.setRoundedOutline

class RoundedCornersImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var cornerRadius = 100.0f
    private var borderWidth = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.RoundedCornersView)
        // index 0: corner radius, index 1: border width
        cornerRadius = typedArray.getDimension(0, cornerRadius)
        // The border width is rounded to whole pixels, while the radius stays a float; for
        // example, 1.5dp at density 2 gives 3.
        borderWidth = typedArray.getDimensionPixelSize(1, borderWidth)
        typedArray.recycle()

        setRoundedOutline(cornerRadius, borderWidth)
    }

}

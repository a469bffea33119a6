/*
 * Builds a header from a layout holding one TextView, then styles that TextView from XML
 * attributes. The constructor inflates the layout first and only then reads the attributes. Index
 * 1 is applied after index 3, so its bold style and fixed dimension override any size from index
 * 3. setText replaces the text later.
 */
package com.lorranix.ngtv.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorranix.ngtv.StyleableAttrIds
import tv.hls.omegatv.box.R

class HeaderTextView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    /**
     * Resolved on first use, which comes after the inflate in initAttributes; the !! throws if the
     * inflated layout has no tv_header.
     */
    private val tvHeader: TextView by lazy { findViewById<TextView>(R.id.tv_header)!! }

    init {
        initAttributes(ctx, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int = 0) {
        View.inflate(context, R.layout.header_text_view, this)
        // With no attributes, the inflated layout's defaults stay as they are.
        attrs ?: return

        val a = getContext().obtainStyledAttributes(
                attrs,
                StyleableAttrIds.HeaderTextView, defStyle, 0
        )

        // index 0: header text
        if (a.hasValue(0)
        )
            tvHeader.text = a.getText(0)


        // index 2: text color
        if (a.hasValue(2)) {
            // If the attribute cannot be resolved, the TextView keeps its current default color.
            tvHeader.setTextColor(a.getColor(2, tvHeader.textColors.defaultColor))
        }


        // index 3: text size
        if (a.hasValue(3)) {
            // getDimension returns pixels already scaled by density, so the size is set in PX to
            // avoid scaling it twice; for example, 9dp at density 2 gives 18.
            tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(3, 18.0f))
        }

        // index 1: switches to the bold portrait menu style
        if (a.hasValue(1)) {
            // Runs after the index 3 branch, so the portrait menu size replaces any size given
            // there.
            tvHeader.setTypeface(null, Typeface.BOLD)
            tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.portrait_menu_text_size))
        }
        // The attributes are read in full before this point; the TypedArray must not be used after
        // it is recycled.
        a.recycle()
    }

    fun setText(s: String) {
        tvHeader.text = s
    }

}

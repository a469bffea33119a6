/*
 * Shows text that collapses to a set number of lines, with a toggle that expands it and reveals an
 * optional extra view. The child views are found in onFinishInflate. Clicks on the text, the
 * button or the container all go through onClick, which then swaps the button label between the
 * expand and collapse strings. Setting text marks the view for relayout, and the next onMeasure
 * decides whether the text is long enough to need the button.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.graphics.Rect
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.lorranix.ngtv.StyleableAttrIds
import tv.hls.omegatv.box.R

class ExpandableTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), android.view.View.OnClickListener {
    private var expanded: Boolean = false

    var tvExpandableText: TextView? = null
    var btExpand: TextView? = null
    var additionalView: View? = null

    private var collapsedHeight: Int = 0
    private var expandTextRes: Int? = null
    private var maxCollapseLines: Int = 5
    var relayout: Boolean = false
    private var collapseTextRes: Int? = null

    private var focusableFlag: Boolean? = true

    /**
     * A missing resource id comes back as -1 and is stored as null. With a null label,
     * updateButtonText leaves the button text as it is.
     */
    init {
        // Attribute indices within the styleable array
        context.obtainStyledAttributes(attrs, StyleableAttrIds.ExpandableTextView).apply {
            setMaxCollapseLines(getInt(4, maxCollapseLines))
            expandTextRes = getResourceId(3, -1).takeIf { it != -1 }
            collapseTextRes = getResourceId(2, -1).takeIf { it != -1 }

            recycle()
        }
    }

    private fun collapse(animate: Boolean) {
        tvExpandableText?.maxLines = maxCollapseLines
        additionalView?.visibility = GONE

        // When animating, the transition runs on the parent if it is a ViewGroup, so sibling views
        // move smoothly as this view shrinks; otherwise it runs on this view itself.
        if (animate) {
            (parent as? ViewGroup)?.let {
                TransitionManager.beginDelayedTransition(it)
            } ?: kotlin.run {
                TransitionManager.beginDelayedTransition(this)
            }
        }
        expanded = false
    }

    private fun expand(animate: Boolean) {
        tvExpandableText?.maxLines = 1000
        additionalView?.visibility = VISIBLE

        if (animate) {
            TransitionManager.beginDelayedTransition(this)
        }
        expanded = true
    }

    private fun calculateTextHeight(value: TextView?): Int {
        val layout = value!!.layout
        // The top of the line just past the last one is the bottom of the text; compound padding
        // is added on top and bottom.
        val desired = layout.getLineTop(value.lineCount)
        return desired + value.compoundPaddingTop + value.compoundPaddingBottom
    }

    private fun updateButtonText() {
        val textRes = if (expanded) collapseTextRes else expandTextRes
        textRes?.let { btExpand?.setText(it) }
    }

    fun reset() {
        tvExpandableText?.text = null
        tvExpandableText?.maxLines = 2

        collapse(false)
        updateButtonText()
    }

    override fun focusSearch(focused: View?, direction: Int): View {
        val focus = super.focusSearch(focused, direction)
        return focus
    }

    override fun onClick(v: View?) {
        if (expanded) {
            collapse(true)
        } else {
            expand(true)
        }

        updateButtonText()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The collapse(false) call below sets this back to false, so the view always starts
        // collapsed and shows the expand label.
        expanded = true
        tvExpandableText = findViewById(R.id.expandable_text)
        btExpand = findViewById(R.id.expand_collapse)
        additionalView = findViewById(R.id.additional_view)

        tvExpandableText?.setOnClickListener(this)
        btExpand?.setOnClickListener(this)
        setOnClickListener(this)

        collapse(false)
        updateButtonText()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the first measure after setText does the extra work. Every other pass, and any pass
        // while the view is gone, measures normally.
        if (!relayout || visibility == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        relayout = false
        btExpand!!.visibility = View.GONE
        tvExpandableText!!.maxLines = Integer.MAX_VALUE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The first measure ran with no line limit and the button hidden, to learn the true line
        // count. Example: with maxCollapseLines 5 and text that wraps to 8 lines, the button is
        // shown and, while collapsed, the text is cut back to 5 lines before measuring again. With
        // 4 lines the method returns here and the button stays gone.
        if (tvExpandableText!!.lineCount <= maxCollapseLines) {
            return
        }
        collapsedHeight = calculateTextHeight(tvExpandableText)

        if (!expanded) {
            tvExpandableText!!.maxLines = maxCollapseLines
        }

        btExpand!!.visibility = View.VISIBLE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    // Only remembers the first requested value; the view's focusability is left unchanged.
    override fun setFocusable(focusable: Boolean) {
        if (focusableFlag == null) {
            focusableFlag = focusable
        }
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * A null value means a limit of 100 lines.
     */
    fun setMaxCollapseLines(maxLines: Int?) {
        maxCollapseLines = maxLines ?: 100
    }

    fun setText(value: String?) {

        // The string is parsed as legacy-mode HTML; a null value clears the text.
        tvExpandableText?.text = value?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        relayout = true
    }

    fun setTextWithFormatting(value: String?) {
        tvExpandableText?.text = value
        relayout = true
    }
}

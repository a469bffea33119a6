/*
 * Measures and positions a dialog title row made of an optional icon, a text title and a separator
 * beneath them, and can draw debug padding bands and a divider over it. Child references are found
 * by id after inflation, and the title text size is then taken from a theme attribute. onMeasure
 * sizes the children and derives the row height. onLayout then stacks the parts upward from the
 * bottom edge: bottom margin, separator, vertical padding, title. When neither icon nor title is
 * visible, the row measures to zero and lays nothing out.
 */
package com.lorranix.ngdialogs.internal.title

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorranix.ngdialogs.internal.main.BaseDialogLayout
import com.lorranix.ngdialogs.internal.main.DialogColors
import tv.hls.omegatv.box.R
import viewutils.dimenPx
import viewutils.isNotVisible
import viewutils.isRtl
import viewutils.isVisible
import viewutils.scaledPx

internal class DialogTitleLayout(
    context: Context,
    attrs: AttributeSet?
) : BaseDialogLayout(context, attrs) {

    internal lateinit var iconView: ImageView
    internal lateinit var titleView: TextView
    internal lateinit var separatorView: View

    /**
     * Vertical spacings and the separator inset pass through scaledPx; the side padding, separator
     * height and icon dimensions are used as raw dimension pixels.
     */
    private val verticalPadding = scaledPx(dimenPx(R.dimen.ngd_title_padding_vertical))
    private val bottomInset = scaledPx(dimenPx(R.dimen.ngd_title_bottom_inset))
    private val sidePadding = dimenPx(R.dimen.ngd_title_padding_horizontal)
    private val separatorInset = scaledPx(dimenPx(R.dimen.ngd_title_separator_inset))
    private val separatorBottomMargin = scaledPx(dimenPx(R.dimen.ngd_title_separator_margin_bottom))
    private val separatorHeight = dimenPx(R.dimen.ngd_title_separator_height)
    private val iconSpacing = dimenPx(R.dimen.ngd_title_icon_spacing)
    private val iconSize = dimenPx(R.dimen.ngd_title_icon_size)

    /**
     * Reads one dimension from the current theme and applies it in pixels, since getDimension
     * already returns pixels; if the theme lacks the attribute, the view's current size is kept.
     * The typed array is recycled in finally, so it is released even if applying the size throws.
     */
    private fun applyTextSizeAttribute(textView: TextView, attributeId: Int) {
        val context = context
        val textSizeAttributes = context.theme.obtainStyledAttributes(listOf(attributeId).toIntArray())
        try {
            val size = textSizeAttributes.getDimension(0, textView.textSize)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        } finally {
            textSizeAttributes.recycle()
        }
    }

    /**
     * True when neither the icon nor the title is visible, which makes onMeasure report a zero
     * size and onLayout return early.
     */
    val isIconAndTitleVisible
        get() = iconView.isNotVisible() && titleView.isNotVisible()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Debug mode shades the top padding band, the bottom inset band and both side padding
        // columns, so spacing can be checked on screen.
        if (dialog().debugMode) {
            canvas.drawRect(
                0.0f,
                0.0f,
                measuredWidth.toFloat(),
                verticalPadding.toFloat(),
                debugPaint(DialogColors.verticalPaddingColor())
            )
            canvas.drawRect(
                0.0f,
                measuredHeight.toFloat() - bottomInset,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                debugPaint(DialogColors.verticalPaddingColor())
            )
            canvas.drawRect(
                0.0f,
                0.0f,
                sidePadding.toFloat(),
                measuredHeight.toFloat(),
                debugPaint(DialogColors.horizontalPaddingColor())
            )
            canvas.drawRect(
                measuredWidth.toFloat() - sidePadding,
                0.0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                debugPaint(DialogColors.horizontalPaddingColor())
            )
        }
        // The divider line runs from the left edge, dividerHeight above the bottom, to the
        // bottom-right corner.
        if (drawDivider)
            canvas.drawLine(
                0.0f,
                measuredHeight.toFloat() - dividerHeight,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                dividerPaint()
            )
    }

    /**
     * The children must be looked up here, before the first measure, because measure, layout and
     * the visibility check all read these lateinit fields.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        iconView = findViewById(R.id.ngd_icon_title)
        titleView = findViewById(R.id.ngd_text_title)
        separatorView = findViewById(R.id.ngd_separator_title);
        applyTextSizeAttribute(titleView, R.attr.ngd_title_text_size)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        if (isIconAndTitleVisible) return
        // Positions are computed bottom-up from the measured height. Example: height 73, bottom
        // margin 8, separator 1 and vertical padding 12 put the separator at 64 to 65 and the
        // title bottom at 52, so a 40px title gets its top at 12.
        val separatorBottom = measuredHeight - separatorBottomMargin
        val separatorTop = separatorBottom - separatorView.measuredHeight
        separatorView.layout(
            separatorInset,
            separatorTop,
            measuredWidth - separatorInset,
            separatorBottom
        )
        val titleTop: Int
        val titleBottom: Int
        val titleLeft: Int
        val titleRight: Int
        // These start-edge bounds only anchor the icon; the title itself is placed centered
        // further down.
        if (isRtl()) {
            titleRight = measuredWidth - sidePadding
            titleBottom = separatorTop - verticalPadding
            titleTop = titleBottom - titleView.measuredHeight
            titleLeft = titleRight - titleView.measuredWidth
        } else {
            titleLeft = sidePadding
            titleBottom = separatorTop - verticalPadding
            titleTop = titleBottom - titleView.measuredHeight
            titleRight = titleLeft + titleView.measuredWidth
        }

        // The icon sits at the start edge of the title area, vertically centered on it
        if (iconView.isVisible()) {
            // The icon is centered on the title's vertical midpoint: a title from 12 to 52 gives a
            // center of 32, so a 24px icon spans 20 to 44.
            val iconCenterY = titleBottom - (titleBottom - titleTop) / 2
            val iconTop = iconCenterY - iconView.measuredHeight / 2
            val iconLeft: Int
            val iconRight: Int
            val iconBottom = iconTop + iconView.measuredHeight
            if (isRtl()) {
                iconRight = titleRight
                iconLeft = iconRight - iconView.measuredWidth
            } else {
                iconLeft = titleLeft
                iconRight = iconLeft + iconView.measuredWidth
            }
            iconView.layout(iconLeft, iconTop, iconRight, iconBottom)
        }

        // The title is centered horizontally on the whole row width, independent of layout
        // direction and of where the icon sits.
        val titleCenterX = measuredWidth / 2
        val titleLeftFinal = titleCenterX - titleView.measuredWidth / 2
        val titleRightFinal = titleLeftFinal + titleView.measuredWidth
        titleView.layout(titleLeftFinal, titleTop, titleRightFinal, titleBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isIconAndTitleVisible) {
            setMeasuredDimension(0, 0)
            return
        }

        // The width is taken from the spec's size whatever its mode. The title gets what remains
        // after both side paddings and, if the icon is shown, the icon plus its spacing. Example:
        // 400 wide, side padding 24, icon 32 and spacing 8 leave 312.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var titleWidth = width - 2 * sidePadding
        if (iconView.isVisible()) {
            iconView.measure(
                View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY)
            )
            titleWidth -= iconSpacing + iconView.measuredWidth
        }
        // Height mode 0 is MeasureSpec.UNSPECIFIED, so the title takes its natural height while
        // its width is capped at the computed room.
        titleView.measure(
            View.MeasureSpec.makeMeasureSpec(titleWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, 0)
        )
        // The separator's height is capped at separatorHeight; its measured width is not used by
        // onLayout, which spans the separator between the insets.
        separatorView.measure(
            View.MeasureSpec.makeMeasureSpec(titleWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(separatorHeight, View.MeasureSpec.AT_MOST)
        )
        // The row height is the taller of the title and the visible icon, plus padding above and
        // below, the separator and its bottom margin: 40 + 24 + 1 + 8 = 73.
        val titleContainerHeight =
            (if (iconView.isVisible()) iconView.measuredHeight else 0).coerceAtLeast(
                titleView.measuredHeight
            )
        val height =
            titleContainerHeight + 2 * verticalPadding + separatorView.measuredHeight + separatorBottomMargin
        setMeasuredDimension(width, height)
    }
}

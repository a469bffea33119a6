package com.lorranix.ngtv.widgets.tagview

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils

/**
 * One line of tags (genres, programme tags): each tag's name is drawn on its own colour, with
 * dark or light text, whichever reads on that colour, and tags are joined by a separator.
 */
class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * A tag: its name and the colour it is drawn on.
     */
    class TagItem(val name: String, @ColorInt val color: Int)

    fun setTags(tags: List<TagItem>, separator: String) {
        val text = SpannableStringBuilder()
        tags.forEachIndexed { index, tag ->
            if (index > 0) text.append(separator)
            val start = text.length
            text.append(' ').append(tag.name).append(' ')
            text.setSpan(BackgroundColorSpan(tag.color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(readableTextColor(tag.color)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
    }

    @ColorInt
    private fun readableTextColor(@ColorInt background: Int): Int =
        if (ColorUtils.calculateLuminance(background) > 0.5) Color.BLACK else Color.WHITE
}

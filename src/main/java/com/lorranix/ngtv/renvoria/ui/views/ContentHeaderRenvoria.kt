/*
 * Inflates a header layout into this frame and exposes its title and its search, sort and filter
 * buttons. Each button click is forwarded, with the clicked view, to the optional HeaderCallback.
 * While no callback is set, clicks are dropped. The title can be set from a string resource or
 * from plain text, and read back as a String.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import tv.hls.omegatv.box.R

class ContentHeaderRenvoria(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val title: TextView
    val searchButton: ImageButton
    val sortButton: ImageButton
    val filterButton: ImageButton

    /**
     * Set by the host. Each click reads this field again, so it can be swapped or cleared at any
     * time and the next click follows the new value.
     */
    var headerCallback: HeaderCallback? = null

    init {
        inflate(context, R.layout.renvoria_header_content, this)

        title = findViewById(R.id.header_title)

        searchButton = findViewById(R.id.header_searchView)
        sortButton = findViewById(R.id.header_sort)
        filterButton = findViewById(R.id.header_filter)

        searchButton.setOnClickListener { notifySearch(it) }
        sortButton.setOnClickListener { notifySort(it) }
        filterButton.setOnClickListener { notifyFilter(it) }
    }

    private fun notifySearch(view: View) {
        headerCallback?.onSearchClick(view)
    }

    private fun notifySort(view: View) {
        headerCallback?.onSortClick(view)
    }

    private fun notifyFilter(view: View) {
        headerCallback?.onFilterClick(view)
    }

    fun setTitle(@StringRes resId: Int) {
        title.setText(resId)
    }

    /**
     * Returns whatever the title currently shows, whether it came from setTitle or setHeaderText.
     */
    fun getHeaderText(): String = title.text.toString()

    fun setHeaderText(value: String) {
        title.text = value
    }

    interface HeaderCallback {
        fun onSortClick(view: View)

        fun onFilterClick(view: View)

        fun onSearchClick(view: View)
    }
}

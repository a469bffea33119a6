/*
 * Draws the Mediateka header, with a title, a sort button and an HD-only toggle, and passes clicks
 * on the two buttons to a HeaderCallback. A sort click hands the clicked view to onSortClicked. An
 * HD click flips hdOnlyCb and then reports the new state through onHdOnlyChanged. Assigning
 * headerCallback hands the owner handlers that show or hide the two buttons, and applyTexts sets
 * all labels again from string resources.
 */
package com.lorranix.ngtv.mediateka.ui.port

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import tv.hls.omegatv.box.R

class MediatekaHeaderPort(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The owner implements this, and each bind method receives a handler that the owner calls to
     * show or hide a button.
     */
    interface HeaderCallback {

        fun onSortClicked(v: View)

        fun onHdOnlyChanged(hdOnly: Boolean)

        fun bindHdOnlyVisibility(handler: (show: Boolean) -> Unit)

        fun bindSortVisibility(handler: (show: Boolean) -> Unit)
    }

    /**
     * The outgoing callback first gets empty handlers so it stops driving btSort and btHDOnlyView. The new
     * callback then gets handlers for both buttons.
     */
    var headerCallback: HeaderCallback? = null
        set(value) {
            field?.bindSortVisibility { }
            field?.bindHdOnlyVisibility { }
            field = value
            value?.bindSortVisibility { show ->
                btSort.visibility = if (show) View.VISIBLE else View.GONE
            }
            value?.bindHdOnlyVisibility { show ->
                btHDOnlyView.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

    init {
        // This block must come before the one below, because findViewById there needs the inflated
        // layout.
        inflate(context, R.layout.mediateka_header_port, this)
    }

    val btSort: View
    val btHDOnlyView: View
    /**
     * The default Checkable keeps its state in a local field and mirrors it onto the selected
     * state of btHDOnlyView. The property is a var, so it can be replaced.
     */
    var hdOnlyCb: Checkable = object : Checkable {

        private var checked = false

        override fun isChecked(): Boolean = checked

        override fun setChecked(checked: Boolean) {
            btHDOnlyView.isSelected = checked
            this.checked = checked
        }

        override fun toggle() {
            isChecked = !checked
        }
    }

    private val headerTitle: TextView

    init {
        btSort = findViewById(R.id.bt_sort)
        btSort.setOnClickListener { headerCallback?.onSortClicked(it) }

        btHDOnlyView = findViewById(R.id.hd_only)
        btHDOnlyView.setOnClickListener {
            // The toggle runs before the report, so the callback receives the new value.
            hdOnlyCb.toggle()
            headerCallback?.onHdOnlyChanged(hdOnlyCb.isChecked)
        }

        headerTitle = findViewById(R.id.header_title)
    }

    fun applyTexts() {
        headerTitle.setText(R.string.mediateka_name)
        // Lookups may return null, so a missing label view is skipped.
        btSort.findViewById<TextView?>(R.id.bt_sort_text)?.setText(R.string.mediateka_sort)
        btHDOnlyView.findViewById<TextView?>(R.id.hd_only_text)?.setText(R.string.filter_title_hd)
    }
}

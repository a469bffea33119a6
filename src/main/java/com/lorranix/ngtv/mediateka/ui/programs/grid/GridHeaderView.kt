/*
 * Header bar inflated from a layout, with a title, a sort button and an HD-only filter toggle, all
 * bound through ButterKnife. Each control can be shown by its enable flag, which changes only
 * visibility, or by setting its listener, which also sets focusability and routes clicks. The HD
 * filter's checked state lives in headerHdOnly and is mirrored into the view's selected state.
 */
package com.lorranix.ngtv.mediateka.ui.programs.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import butterknife.BindView
import butterknife.ButterKnife
import tv.hls.omegatv.box.R

class GridHeaderView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The lateinit views are unset until ButterKnife.bind runs, so binding must come before the
     * sort button is touched. The button starts hidden.
     */
    init {
        inflate(context, R.layout.mediateka_conteiner_header, this)
        ButterKnife.bind(this)
        headerSortButton.visibility = View.GONE
    }

    @BindView(R.id.header_title)
    lateinit var headerTitle: TextView

    @BindView(R.id.bt_sort)
    lateinit var headerSortButton: View

    @BindView(R.id.hd_only)
    lateinit var headerHdOnlyView: View

    /**
     * Keeps its own flag and copies it into the view's selected state. toggle goes through
     * setChecked, so the flag and the view change together.
     */
    var headerHdOnly = object : Checkable {
        private var checked = false
        override fun isChecked(): Boolean {
            return checked
        }

        override fun setChecked(checked: Boolean) {
            headerHdOnlyView.isSelected = checked
            this.checked = checked
        }

        override fun toggle() {
            isChecked = !checked
        }
    }

    /**
     * Toggles before notifying, so the listener sees the new state: an unchecked filter that is
     * clicked once arrives with isChecked true.
     */
    private fun onHdFilterClick(
        checkedListener: ((Checkable?) -> Unit)?,
        view: View?
    ) {
        headerHdOnly.toggle()
        checkedListener?.invoke(headerHdOnly)
    }

    private fun onSortClick(
        checkedListener: ((View) -> Unit)?,
        view: View
    ) {
        checkedListener?.invoke(view)
    }

    var sortEnable: Boolean = false
        set(value) {
            headerSortButton.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    var filterEnable: Boolean = false
        set(value) {
            headerHdOnlyView.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * A non-null listener shows the toggle, makes it focusable and routes its clicks through
     * onHdFilterClick. Null hides the toggle and makes it unfocusable.
     */
    var onHDFilterCheckedListener: ((Checkable?) -> Unit)? = null
        set(value) {
            if (value != null) {
                headerHdOnlyView.visibility = View.VISIBLE
                headerHdOnlyView.isFocusable = true
                headerHdOnlyView.setOnClickListener { onHdFilterClick(value, it) }
            } else {
                headerHdOnlyView.visibility = View.GONE
                headerHdOnlyView.isFocusable = false
            }
            field = value
        }

    /**
     * Follows the same pattern as the HD listener, except that clicks pass the clicked view to the
     * listener.
     */
    var onSortClickListener: ((View) -> Unit)? = null
        set(value) {
            if (value != null) {
                headerSortButton.visibility = View.VISIBLE
                headerSortButton.isFocusable = true
                headerSortButton.setOnClickListener { onSortClick(value, it) }
            } else {
                headerSortButton.visibility = View.GONE
                headerSortButton.isFocusable = false
            }
            field = value
        }

    fun bindLabels() {
        headerSortButton.findViewById<TextView>(R.id.bt_sort_text)?.setText(R.string.mediateka_sort)
        headerHdOnlyView.findViewById<TextView>(R.id.hd_only_text)
            ?.setText(R.string.filter_title_hd)
    }

    /**
     * Sets the state and the view's selection without calling the click listener.
     */
    fun setHDFilterChecked(value: Boolean) {
        headerHdOnly.isChecked = value
    }

    fun setTitle(@StringRes resId: Int) {
        headerTitle.setText(resId)
    }

    fun setTitle(str: String) {
        headerTitle.text = str
    }
}

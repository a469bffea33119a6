package header

import callbacks.OnHeaderViewClickListener

/**
 * Header listener of the home menu: a click on the header (or its arrow) toggles the menu content,
 * the back icon goes back.
 */
interface HeaderListener : OnHeaderViewClickListener {

    fun onToggle()

    fun onBack()

    override fun onHeaderViewClick() {
        onToggle()
    }

    override fun onBackClick() {
        onBack()
    }
}

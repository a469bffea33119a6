package callbacks

import listener.HeaderViewClickListener

/**
 * Listener of a header row: told of clicks on the header itself as well as on its arrow and back
 * buttons. A click on the header or its arrow means the same; by default the arrow reports a
 * header click.
 */
interface OnHeaderViewClickListener : HeaderViewClickListener {

    fun onHeaderViewClick()

    override fun onArrowClick() {
        onHeaderViewClick()
    }

    override fun onBackClick() {
    }
}

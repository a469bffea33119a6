/*
 * Callbacks for one item updated at a position, or a full reset.
 */
package app.tabs

interface TabAdapterCallback {
    fun onItemUpdate(position: Int, item: Any)
    fun onReset()
}

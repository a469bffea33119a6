package app.tabs

interface TabChangeListener {
    fun onTabSelected(position: Int)
    fun onTabReselected(position: Int)
    fun onTabTitleChanged(title: String)
    fun onTabIconChanged(icon: String)
    fun onTabRemoved(position: Int)

    /** Each tab's title, as a string resource id, set again when the language changes. */
    fun setCategoryTabTitle(titleRes: Int)
    fun setChannelTabTitle(titleRes: Int)
    fun setProgramTabTitle(titleRes: Int)
}

package app.tabs

interface TabChangeListener {
    fun onTabSelected(position: Int)
    fun onTabReselected(position: Int)
    fun onTabTitleChanged(title: String)
    fun onTabIconChanged(icon: String)
    fun onTabRemoved(position: Int)
}

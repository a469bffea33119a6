package app.tabs

/**
 * Told which tab of the portrait channel menu was clicked: categories, channels, programmes or
 * the telecast info.
 */
interface TabClickListener {
    fun onCategoryTabClick()
    fun onChannelTabClick()
    fun onProgramTabClick()
    fun onTelecastTabClick()
}

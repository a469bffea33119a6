package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

/**
 * The title row over a group of tracks ("Video quality", "Audio language"). It is never current
 * or unavailable, and its payload is its title, which neither track callback takes.
 */
class SelectorHeaderItem(private val title: String) : GroupSelectorItem<String> {

    override fun getLabel(): String = title

    override fun isCurrent(): Boolean = false

    override fun isUnavailable(): Boolean = false

    override fun getItem(): String = title
}

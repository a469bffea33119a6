package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

/**
 * A row that heads a group of tracks in the selector: drawn with the group layout and given no
 * click listener.
 */
interface GroupSelectorItem<T> : SelectorItem<T>

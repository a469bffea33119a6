package com.lorranix.ngtv.data.models.playback

import com.google.gson.Gson

/**
 * Gson JSON of one playback state, as stored under "playback_persist_state".
 */
fun PlaybackPersistState.toPersited(): String = Gson().toJson(this)

/**
 * Gson JSON of the states keyed by channel id, as stored under "playback_persist_state_list" and
 * read back by [PlaybackPersistState.fromPersistedList].
 */
fun Map<Int, PlaybackPersistState>.toPersited(): String = Gson().toJson(this)

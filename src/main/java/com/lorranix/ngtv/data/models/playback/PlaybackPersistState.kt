package com.lorranix.ngtv.data.models.playback

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * What was playing on a channel when playback stopped: live when programPersistState is null,
 * otherwise the catch-up programme and the position to resume from. Persisted as Gson JSON, one
 * state under "playback_persist_state" and a map keyed by channel id under
 * "playback_persist_state_list".
 */
data class PlaybackPersistState(
    @SerializedName("channel_id")
    val channelId: Int,
    @SerializedName("program_persist_state")
    val programPersistState: ProgramPersistState?
) {

    companion object {
        /**
         * Reads the channel-id map written with Gson. The map is mutable so callers can update it
         * and store it back; unreadable JSON gives an empty map.
         */
        fun fromPersistedList(json: String): MutableMap<Int, PlaybackPersistState> {
            val type = object : TypeToken<HashMap<Int, PlaybackPersistState>>() {}.type
            return try {
                Gson().fromJson<HashMap<Int, PlaybackPersistState>>(json, type) ?: HashMap()
            } catch (e: JsonParseException) {
                HashMap()
            }
        }
    }
}

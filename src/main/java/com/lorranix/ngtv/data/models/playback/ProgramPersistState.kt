package com.lorranix.ngtv.data.models.playback

import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

/**
 * The catch-up part of a saved playback state: which programme was playing, when it started and
 * the moment (ms) playback stopped, so that stopTimestamp - programStartAt is the position to
 * resume from. mediatekaProgram is set when the programme came from the Mediateka.
 */
data class ProgramPersistState(
    @SerializedName("program_id")
    val programId: Int,
    @SerializedName("program_start_at")
    val programStartAt: Long,
    @SerializedName("stop_timestamp")
    val stopTimestamp: Long,
    @SerializedName("mediateka_program")
    val mediatekaProgram: MediatekaProgram? = null,
    @SerializedName("is_film_on_tv")
    val isFilmOnTv: Boolean = false,
    @SerializedName("is_shows")
    val isShows: Boolean = false
)

package com.lorranix.ngtv.data.models.channel

import com.google.gson.Gson
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

/**
 * A Mediateka programme shown on the Android TV home screen (one row of the recommend_program
 * table). The home-screen entry opens the app with RECOMMENDED_PROGRAM_KEY = programId; the app
 * then finds the row and opens the programme stored in mediatekaProgramStr.
 */
class RecommendedProgram() {

    var programId: Int = 0

    /**
     * Id of the home-screen channel the programme was published to; null until it is inserted.
     */
    var homescreenChannelId: Long? = null

    var title: String? = null

    var posterUri: String? = null

    var channelLogoUri: String? = null

    var startAtMs: Long? = null

    var stopAtMs: Long? = null

    /**
     * The whole MediatekaProgram as Gson JSON, the form read back from
     * AppPreferences.mediatekaProgramToPaymentKey.
     */
    var mediatekaProgramStr: String? = null

    constructor(program: MediatekaProgram) : this() {
        programId = program.id
        title = program.getFullName() ?: ""
        posterUri = program.poster
        channelLogoUri = program.channel?.logo
        startAtMs = program.getStartAtMillis()
        stopAtMs = program.getStopAtMillis()
        mediatekaProgramStr = Gson().toJson(program)
    }

    companion object {
        /**
         * Long extra of the launch intent carrying programId.
         */
        const val RECOMMENDED_PROGRAM_KEY = "recommended_program_id"
    }
}

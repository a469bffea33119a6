/*
 * Represents one row of an EPG list, either a day header or a program, along with flags for
 * progress, detail and catch-up state.
 */
package app.epg

import com.lorranix.ngtv.data.models.epg.Program

class EpgProgramItem(program: Program? = null, headerEpg: HeaderEpg? = null, isProgress: Boolean = false,
                     hasDetail: Boolean = false, hasCatchUp: Boolean = false) {
    fun hasDetail(): Boolean {
        return detail
    }

    /**
     * Header rows are recognized solely by a non-null headerEpg.
     */
    private val header: Boolean = headerEpg != null
    private val program: Program?
    private val headerEpg: HeaderEpg?
    private val progress: Boolean
    private val detail: Boolean
    private val catchUp: Boolean
    fun getHeaderEpg(): HeaderEpg? {
        return headerEpg
    }

    fun getProgram(): Program? {
        return program
    }

    /**
     * True only if the flag is set, the program has begun and its start lies within the storage
     * window; with storageTimeSec 86400, a program that began 25 hours ago is excluded. startAt is
     * compared in seconds, startAtMillis in milliseconds.
     */
    fun isCatchUpAvailable(): Boolean {
        return catchUp
                && program != null && program.startAtMillis < System.currentTimeMillis() && program.startAt > System.currentTimeMillis()/1000 - program.storageTimeSec
    }

    fun hasHeader(): Boolean {
        return header
    }

    fun isProgress(): Boolean {
        return progress
    }

    init {
        this.program = program
        this.headerEpg = headerEpg
        this.progress = isProgress
        this.detail = hasDetail
        this.catchUp = hasCatchUp
    }
}

/*
 * Holds one channel's program guide as a list of Program entries, read by Gson from the list and
 * channel_id fields. The program on air is found by a linear scan against the clock, and merge
 * appends another guide's programs when both guides belong to the same channel.
 */
package com.lorranix.ngtv.data.models.epg

import app.util.ElapsedTimeLogger
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Epg {
    @Expose
    @SerializedName("list")
    var programsList = ArrayList<Program>()

    @Expose
    @SerializedName("channel_id")
    var channelId: Int = 0

    @Expose
    @SerializedName("timeshift")
    val timeshift: String? = null

    constructor()

    /**
     * Copies the programs into a new list, so later changes to the caller's list do not show up
     * here.
     */
    constructor(programs: List<Program> = arrayListOf(), channelId: Int = 0) {
        this.programsList = arrayListOf()
        this.programsList.addAll(programs)
        this.channelId = channelId
    }

    private fun simpleSearch(): Int {
        for (i in 0 until programsList.size) {
            if (programsList[i].isCurrent) {
                return i
            }
        }

        return -1
    }

    /**
     * Compares epoch seconds, inclusive at both ends, and returns the first match in list order;
     * an empty list gives null.
     */
    private fun tunedSimpleSearch(): Program? {
        val curTime = System.currentTimeMillis() / 1000
        for (program in programsList) {
            if (program.startAt <= curTime && program.stopAt >= curTime) return program
        }

        return null
    }

    val currentProgram: Program?
        get() = this.tunedSimpleSearch()

    fun merge(epg: Epg) {
        val logger = ElapsedTimeLogger("")

        val beforeSize = this.programsList.size
        // A guide for another channel is ignored. Programs are appended unsorted, with duplicates
        // kept: 10 existing plus 5 incoming gives 15. The list is replaced by a new one, so a list
        // reference read earlier keeps its old contents.
        if (this.channelId == epg.channelId) {
            val resultList = ArrayList(this.programsList)
            resultList.addAll(epg.programsList)
            this.programsList = ArrayList(resultList)
        }

        logger.logElapsed("merge [ beforeSize = " + beforeSize + " after = " + this.programsList.size + " ] ")
    }

    override fun toString(): String {
        return "" + channelId +
                ", programsList=" + programsList +
                ", timeshift='" + timeshift + '\''.toString() +
                '}'
    }
}

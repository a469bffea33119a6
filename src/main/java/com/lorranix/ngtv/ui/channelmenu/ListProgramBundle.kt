/*
 * Holds the programme list for one channel and publishes through positionUpdates which index holds
 * the live programme and which holds the programme being played, with -1 when it is not in the
 * list. Positions are recomputed on construction, on each emission of epgHolder's
 * current-programme stream, and after appendItems, prependItems and refreshPositions. The stream
 * subscription stays open until dispose().
 */
package com.lorranix.ngtv.ui.channelmenu

import android.util.Log
import app.contract.TimeshiftController
import app.epg.EpgProgramItem
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.epg.EpgHolder
import extensions.disposeQuietly
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class ListProgramBundle(
    private val epgListItems: MutableList<EpgProgramItem>,
    private val channel: ChannelItem,
    private val epgHolder: EpgHolder,
    private val timeshiftInteractor: TimeshiftController
) {
    private val liveProgramIndexSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val playingProgramIndexSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val positionSubject: BehaviorSubject<ProgramPosition> = BehaviorSubject.create()
    /**
     * A BehaviorSubject, so each new subscriber receives the latest position at once.
     */
    val positionUpdates: BehaviorSubject<ProgramPosition> = positionSubject
    private val liveProgramIndexes: BehaviorSubject<Int> = liveProgramIndexSubject
    private val playingProgramIndexes: BehaviorSubject<Int> = playingProgramIndexSubject
    private var epgSubscription: Disposable? = null

    /**
     * Equality and hash use both indexes, so two positions with the same pair compare equal.
     */
    class ProgramPosition(val livePosition: Int, val playingPosition: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProgramPosition) return false

            if (livePosition != other.livePosition) return false
            if (playingPosition != other.playingPosition) return false

            return true
        }

        override fun hashCode(): Int {
            var result = livePosition
            // Example: (2, 5) hashes to 31 * 2 + 5 = 67.
            result = 31 * result + playingPosition
            return result
        }

        override fun toString(): String {
            return "ProgramPosition(" +
                    "liveProgramPosition=$livePosition, " +
                    "playingProgramPosition=$playingPosition)"
        }
    }

    /**
     * Publishing before subscribing gives positionUpdates a value as soon as the bundle exists.
     */
    init {
        publishPositions()
        epgSubscription = epgHolder.currentProgramsObservable.subscribe {
            publishPositions()
        }
    }

    /**
     * Matches by programme id and returns the first match; -1 when epgHolder has no current
     * programme or no item matches.
     */
    private fun calculateCurrentPosition(): Int {
        epgHolder.getCurrentProgramForChannel(channel)?.let { currentProgram ->
            epgListItems.forEachIndexed { index, epgProgramItem ->
                if (epgProgramItem.getProgram()?.id == currentProgram.id) {
                    Log.d("ListProgramBundle", "calculateCurrentPosition = $index")
                    return index
                }
            }
        }

        return -1
    }

    /**
     * Same id search, but for the programme the timeshift controller finds for this channel.
     */
    private fun calculatePlayingPosition(): Int {
        timeshiftInteractor.findProgram(channel)?.let { playingProgram ->
            epgListItems.forEachIndexed { index, epgProgramItem ->
                if (epgProgramItem.getProgram()?.id == playingProgram.id) {
                    Log.d("ListProgramBundle", "calculatePlayingPosition = $index")
                    return index
                }
            }
        }

        return -1
    }

    private fun publishPositions() {
        positionSubject.onNext(
            ProgramPosition(calculateCurrentPosition(), calculatePlayingPosition())
        )
    }

    fun appendItems(items: List<EpgProgramItem>) {
        epgListItems.addAll(items)
        publishPositions()
    }

    fun prependItems(items: List<EpgProgramItem>) {
        // Prepending shifts every index by items.size, for example a live index of 3 becomes 8
        // after five items, hence the republish.
        epgListItems.addAll(0, items)
        publishPositions()
    }

    /**
     * Returns the backing mutable list itself, so later appends and prepends show through it.
     */
    fun getEpgListItems(): List<EpgProgramItem> = epgListItems

    fun dispose() {
        epgSubscription?.disposeQuietly()
    }

    fun refreshPositions() {
        publishPositions()
    }

    companion object
}

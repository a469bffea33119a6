/*
 * Looks up timeshift stream sources through the repository, remembers which channel and program
 * pair is playing, and relays program changes and play requests to subscribers. `play` sets
 * `currentPlayback` and `stop` clears it. `findProgram` and `getCurrentProgram` read that field,
 * so they return null before `play` or after `stop`. `setCurrentProgram` and `playRequest` push
 * into publish subjects that are exposed as Flowables using the LATEST backpressure strategy.
 */
package com.lorranix.ngtv.domain.interactors

import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository
import app.contract.PlayProgramRequest
import app.contract.PlaylistPresenter
import app.contract.TimeshiftController
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import schedulers.SchedulerProvider

class TimeshiftInteractor(
    private val repository: DefaultTimeshiftRepository,
    private val channelsInteractor: PlaylistPresenter,
    private val epgInteractor: EpgInteractor,
    private val schedulerProvider: SchedulerProvider,
) : TimeshiftController {
    /**
     * Holds the channel and program currently played; written only by `play` and `stop`.
     */
    private var currentPlayback: Pair<ChannelItem, Program>? = null
    /**
     * A PublishSubject keeps no last value, so a new subscriber to `getCurrentProgramFlow`
     * receives nothing until the next `setCurrentProgram` call.
     */
    private val programSubject = PublishSubject.create<Program>()
    private val playRequestSubject = PublishSubject.create<PlayProgramRequest>()

    override fun startTimeshift(
        channelItem: ChannelItem,
        timestamp: Long,
        callback: (TimeshiftResponse) -> Unit,
    ): Single<String> {
        // A channel with no id is passed to the repository as -1.
        val channelId = channelItem.id ?: -1
        return repository.getSource(channelId, timestamp, callback)
    }

    /**
     * Compares with equals against the channel given to `play`: after `play(a, p)`,
     * `findProgram(a)` returns `p` and `findProgram(b)` returns null.
     */
    override fun findProgram(channelItem: ChannelItem) =
        if (currentPlayback?.first == channelItem) currentPlayback?.second
        else null

    override fun setCurrentProgram(program: Program) {
        programSubject.onNext(program)
    }

    override fun findChannel(program: Program) =
        channelsInteractor.getChannelAt(program.channelId)

    override fun isProgramAvailable(channelId: Int, programId: Int): Single<Boolean> =
        channelsInteractor.getChannelAt(channelId)?.let {
            epgInteractor.loadProgramsFor(it)
                .flattenAsFlowable { programs -> programs.programList }
                .filter { program -> program.id == programId }
                .firstOrError()
                .flatMap {
                    repository.getSource(channelId, it.startAt)
                }
                .map { it.isNotBlank() }
        } ?: Single.just(false)

    override fun checkPlayable(program: Program): Single<Boolean> {
        // The source lookup is subscribed on the io scheduler. On success it first asks the EPG
        // interactor to load more EPG for the program and its channel, which may be null, then
        // reports whether the source is non-blank.
        return repository.getSource(program.channelId, program.startAt)
            .subscribeOn(schedulerProvider.io())
            .doOnSuccess {
                epgInteractor.loadAdditionalEpgIfNeed(program, findChannel(program))
            }
            .map { it.isNotBlank() }
    }

    override fun play(channelItem: ChannelItem, program: Program) {
        currentPlayback = channelItem to program
    }

    override fun getCurrentProgramFlow(): Flowable<Program> =
        programSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun getCurrentProgram() =
        currentPlayback?.second

    override fun playRequest(playProgramRequest: PlayProgramRequest) {
        playRequestSubject.onNext(playProgramRequest)
    }

    override fun stop() {
        currentPlayback = null
    }

    override fun getPlayRequests(): Flowable<PlayProgramRequest> =
        playRequestSubject.toFlowable(BackpressureStrategy.LATEST)
}

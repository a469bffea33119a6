package app.contract

import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import io.reactivex.Flowable
import io.reactivex.Single

interface TimeshiftController {
    fun startTimeshift(item: ChannelItem, currentPosition: Long, callback: Function1<in TimeshiftResponse, Unit>): Single<String>
    /**
     * Null when no program of that channel is playing.
     */
    fun findProgram(channelItem: ChannelItem): Program?
    fun setCurrentProgram(program: Program)
    fun findChannel(program: Program): ChannelItem
    fun isProgramAvailable(channelId: Int, programId: Int): Single<Boolean>
    fun checkPlayable(program: Program): Single<Boolean>
    fun play(item: ChannelItem, programRequest: Program)
    fun getCurrentProgramFlow(): Flowable<Program>
    fun playRequest(request: PlayProgramRequest)
    fun stop()
    fun getPlayRequests(): Flowable<PlayProgramRequest>
    /**
     * Nullable, like findProgram, so callers must handle there being no current program.
     */
    fun getCurrentProgram(): Program?
}

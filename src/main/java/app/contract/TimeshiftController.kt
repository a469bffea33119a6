package app.contract

import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program

interface TimeshiftController {
    fun startTimeshift(item: ChannelItem, currentPosition: Long, callback: fd.l_2<in TimeshiftResponse, xc.k_2>): gc.t_2<String>
    /**
     * The return type is non-null, so implementations must return a program or throw rather than
     * return null.
     */
    fun findProgram(channelItem: ChannelItem): Program
    fun setCurrentProgram(program: Program)
    fun findChannel(program: Program): ChannelItem
    fun isProgramAvailable(channelId: Int, programId: Int): gc.t_2<Boolean>
    fun checkPlayable(program: Program): gc.t_2<Boolean>
    fun play(item: ChannelItem, programRequest: Program)
    fun getCurrentProgramFlow(): gc.g_2<Program>
    fun playRequest(request: PlayProgramRequest)
    fun stop()
    fun getPlayRequests(): gc.g_2<PlayProgramRequest>
    /**
     * Nullable, unlike findProgram, so callers must handle there being no current program.
     */
    fun getCurrentProgram(): Program?
}

package app.contract

import android.content.Context
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.Season
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle

interface PlayerScreen {
    /**
     * Takes separate success and error callbacks in addition to returning a value.
     */
    fun playProgram(channel: ChannelItem, program: Program, startTime: Long, onSuccess: fd.a_2<xc.k_2>, onError: fd.a_2<xc.k_2>): gc.a_2
    /**
     * The units differ by name, progressMs against durationSec, so convert before combining them.
     */
    fun playEpisode(playlists: VideoPlaylists, videoItem: VideoItem, season: Season, episode: Episode, progressMs: Long, durationSec: Long): gc.a_2
    fun hideDialog()
    /**
     * Takes a Context even though the parameter is named callback.
     */
    fun requestPermissions(callback: Context)
    fun showDialog(dialog: DialogBundle)
    fun showMessage(message: String)
    fun release()
    fun showConfirm(title: String, ok: fd.a_2<xc.k_2>, onApply: fd.a_2<xc.k_2>): gc.a_2
    fun showAction(action: Pair<String, Runnable>)
    fun showChoiceDialog(title: String, confirm: Pair<String, Runnable>, apply: Pair<String, Runnable>)
    fun showPermissionRequest(ok: fd.a_2<xc.k_2>, cancel: fd.a_2<xc.k_2>): gc.a_2
    /**
     * The offset is an Int here, unlike the Long offsetFromStart in PlayProgramRequest.
     */
    fun showProgramDetails(program: Program, item: ChannelItem, offset: Int)
    fun getCurrentState(): gc.a_2
    fun getPlaybackState(): gc.a_2
    fun getTimeshiftState(): gc.a_2
    fun openSettings(callback: android.content.Context)
}

package app.contract

import android.content.Context
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.Season
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import io.reactivex.Completable

interface PlayerScreen {
    /**
     * Takes separate success and error callbacks in addition to returning a value.
     */
    fun playProgram(channel: ChannelItem, program: Program, startTime: Long, onSuccess: Function0<Unit>, onError: Function0<Unit>): Completable
    /**
     * The units differ by name, progressMs against durationSec, so convert before combining them.
     */
    fun playEpisode(playlists: VideoPlaylists, videoItem: VideoItem, season: Season, episode: Episode, progressMs: Long, durationSec: Long): Completable
    fun hideDialog()
    /**
     * Takes a Context even though the parameter is named callback.
     */
    fun requestPermissions(callback: Context)
    fun showDialog(dialog: DialogBundle)
    fun showMessage(message: String)
    fun release()
    fun showConfirm(title: String, ok: Function0<Unit>, onApply: Function0<Unit>): Completable
    fun showAction(action: Pair<String, Runnable>)
    fun showChoiceDialog(title: String, confirm: Pair<String, Runnable>, apply: Pair<String, Runnable>?)
    fun showPermissionRequest(ok: Function0<Unit>, cancel: Function0<Unit>): Completable
    /**
     * The offset is an Int here, unlike the Long offsetFromStart in PlayProgramRequest.
     */
    fun showProgramDetails(program: Program, item: ChannelItem, offset: Int)
    fun getCurrentState(): Completable
    fun getPlaybackState(): Completable
    fun getTimeshiftState(): Completable
    fun openSettings(callback: android.content.Context)
    /**
     * The continue question of the Renvoria detail screen. A film has no season or episode, and a
     * video without a stored position has no videoItem, so those may be null. Completing means
     * continue from progressMs; an error means start over.
     */
    fun showContinueDialog(playlists: VideoPlaylists, videoItem: VideoItem?, season: Season?, episode: Episode?, progressMs: Long, durationSec: Long): Completable
}

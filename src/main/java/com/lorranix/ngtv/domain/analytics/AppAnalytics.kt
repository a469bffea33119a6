/*
 * Turns user actions in the TV app into typed analytics events and passes each one through a
 * single private track method to the inherited trackEvent. When the object is built, it turns
 * debug output off, takes the enabled flag from the app config, and sets a device_type user
 * property in a background coroutine. The four channel-switch methods all send the same event type
 * and differ only in the source string they pass.
 */
package com.lorranix.ngtv.domain.analytics

import android.content.Context
import app.prefs3.AppPreferences
import app.playback.TvSessionTracker as AppPlaybackSession
import app.tv.analytics.BlockedChannelEvent
import app.tv.analytics.ChangeAspectRatioEvent
import app.tv.analytics.FavoriteInteractionEvent
import app.tv.analytics.OpenSelectorByKeycodeEvent
import app.tv.analytics.SwitchChannelEvent
import app.tv.analytics.TvSessionEvent
import app.tv.analytics.ViewEpgContentEvent
import app.tv.analytics.WatchProgramClickEvent
import app.tv.analytics.WatchingTvEvent
import app.util.DeviceUtils
import analytics2.AnalyticsEvent
import analytics2.AnalyticsManager
import com.lorranix.ngtv.AppConfig
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppAnalytics(
        private var appContext: Context,
        private var sharedPrefManager: AppPreferences,
        private val userId: String,
        appConfig: AppConfig
) : AnalyticsManager() {

    companion object

    private var disposables = CompositeDisposable()

    init {
        setDebugEnabled(false)
        setEnabled(appConfig.isAnalyticsEnabled())
        // The device type lookup runs on Dispatchers.Default in GlobalScope. The property may
        // therefore be set after the constructor returns, and the coroutine is not cancelled along
        // with this object.
        GlobalScope.launch(Dispatchers.Default) {
            setUserProperty("device_type", DeviceUtils.getDeviceType(appContext).name)
        }
    }

    /**
     * Every public method funnels through here, so events reach the base class's trackEvent from
     * one place only.
     */
    private fun track(event: AnalyticsEvent) {
        trackEvent(event)
    }

    fun blockedChannelAction(typeAction: String){
        track(BlockedChannelEvent(typeAction))
    }

    fun changeAspectRatio() {
        track(ChangeAspectRatioEvent())
    }

    fun openSelectorByKeycode(selected: Boolean) {
        track(OpenSelectorByKeycodeEvent(selected))
    }

    fun favoriteInteraction(isAdd: Boolean) {
        track(FavoriteInteractionEvent(isAdd))
    }

    fun viewListEpg() {
        // The list view and the detail view share one event type and are told apart only by these
        // two ViewEpgContentEvent constants.
        track(ViewEpgContentEvent(ViewEpgContentEvent.LIST_EPG))
    }

    fun viewDetailEpg() {
        track(ViewEpgContentEvent(ViewEpgContentEvent.DETAIL_TELECAST))
    }

    fun openChannelMenu()
    {
        // This is one of four sources sent with SwitchChannelEvent. A new way of switching
        // channels needs its own string here.
        track(SwitchChannelEvent("channel_menu"))
    }

    fun openKeypad()
    {
        track(SwitchChannelEvent("keypad"))
    }

    fun nextPrevPlayback()
    {
        track(SwitchChannelEvent("next_prev_playback"))
    }

    fun upDownDpad()
    {
        track(SwitchChannelEvent("up_down_dpad"))
    }

    fun trackTvSession(tvSession:AppPlaybackSession.TvSession) {
        track(TvSessionEvent(tvSession))
    }

    fun watchProgramClick(isFavorite:Boolean,category:String,channel:String)
    {
        track(WatchProgramClickEvent(isFavorite,category,channel))
    }

    fun trackWatching(watchedRecord:AppPlaybackSession.WatchedRecord,from:Long,to:Long,secondDuration:Int)
    {
        track(WatchingTvEvent(watchedRecord,from,to,secondDuration))
    }

    /** A channel switch with the playback panel's next/previous buttons. */
    fun onChannelSwitch() = nextPrevPlayback()

    /** A channel reached with the D-pad or channel keys and watched for a while. */
    fun onChannelWatched() = upDownDpad()

}

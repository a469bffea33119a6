/*
 * Runs a timed monitoring mode that repeatedly calls a switcher callback supplied by the caller
 * and, less often, a playlist reload callback, both driven by RxJava interval timers. The host
 * registers the callbacks with setSwitcher and setReloadPlaylist, and setSwitcher also builds the
 * SoundPool that the alert buzzer needs. toggleMonitoringMode advances the state and restarts both
 * timers from that state's delay. disableMonitoring stops the timers and raises error notices plus
 * the buzzer. release drops the callbacks, the sound pool and the timers, and returns to DISABLED.
 */
package com.lorranix.ngtv.misc.monitoring

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import extensions.disposeQuietly
import com.lorranix.ngtv.domain.helpers.EventHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.hls.omegatv.box.R

class MonitoringManager(private val context: Context) {

    /**
     * Handles of the two running timers. Each is disposed before it is replaced, so a timer from
     * an earlier state never keeps firing.
     */
    private var switchSubscription: Disposable? = null
    private var reloadSubscription: Disposable? = null
    private var soundPool: SoundPool? = null

    private var switcher: (() -> Unit)? = null
    private var reloadPlaylist: (() -> Unit)? = null

    /**
     * The reload period is this many switch periods. For example, a 10000 ms delay reloads every
     * 600000 ms, which is ten minutes.
     */
    private val reloadMultiplier = 60

    fun setSwitcher(switcher: (() -> Unit)) {
        this.switcher = switcher
        initSoundPool()
    }

    fun setReloadPlaylist(reloadPlaylist: (() -> Unit)) {
        this.reloadPlaylist = reloadPlaylist
    }

    private var state: MonitoringModeState = MonitoringModeState.DISABLED

    /**
     * Notification usage sends the buzzer through the notification stream, whose volume playBuzzer
     * raises.
     */
    private fun initSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        soundPool = SoundPool.Builder().setAudioAttributes(audioAttributes).build()
    }

    /**
     * Raises the notification stream to its maximum (flag 0 shows no volume UI), then loads the
     * buzzer and plays it from the load-complete listener, because a sample can't play before
     * loading finishes. A loop value of 3 gives four plays in a row. Nothing happens while the
     * pool is null, which is before setSwitcher or after release.
     */
    private fun playBuzzer() {
        try {
            soundPool?.run {
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).run {
                    setStreamVolume(
                            AudioManager.STREAM_NOTIFICATION,
                            getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
                            0
                    )
                }
                setOnLoadCompleteListener { _, sampleId, _ ->
                    play(
                            sampleId,
                            1f,
                            1f,
                            0,
                            3,
                            1f
                    )
                }
                load(context.applicationContext, R.raw.buzzer, 1)
            }
        } catch (e: Exception) {
            // The alert sound is optional, failures are ignored
        }
    }

    private fun notifyMonitoringOff() {
        EventHelper.notify(
                "MONITORING MODE OFF",
                EventHelper.TypeNotification.ERROR,
                true,
                true,
                true,
                1
        )
    }

    private fun notifyPlaybackError() {
        EventHelper.notify(
                "PLAYBACK ERROR",
                EventHelper.TypeNotification.ERROR,
                true,
                true,
                true,
                1
        )
    }

    /**
     * Acts only while monitoring is running, so repeated calls don't repeat the alerts.
     */
    fun disableMonitoring() {
        if (state != MonitoringModeState.DISABLED) {
            switchSubscription.disposeQuietly()
            reloadSubscription.disposeQuietly()
            this.state = MonitoringModeState.DISABLED
            notifyMonitoringOff()
            notifyPlaybackError()
            playBuzzer()
        }
    }

    fun release() {
        switcher = null
        reloadPlaylist = null

        soundPool = null
        switchSubscription.disposeQuietly()
        reloadSubscription.disposeQuietly()

        switchSubscription = null
        reloadSubscription = null

        state = MonitoringModeState.DISABLED
    }

    fun toggleMonitoringMode() {
        // The state changes first so that the delay below is read from the new state.
        this.state = state.next()

        switchSubscription.disposeQuietly()
        reloadSubscription.disposeQuietly()

        this.state.run {
            if (this != MonitoringModeState.DISABLED) {
                EventHelper.notify(
                        "MONITORING MODE ON. DELAY: ${delayMillis() / 1000}s",
                        EventHelper.TypeNotification.INFORMATION,
                        true,
                        true,
                        true,
                        1
                )
                // Both timers wait a full period before their first tick. Observable.interval
                // emits on RxJava's computation scheduler by default, so the callbacks run off the
                // main thread.
                delayMillis().let {
                    switchSubscription =
                            Observable.interval(it.toLong(), it.toLong(), TimeUnit.MILLISECONDS)
                                    .subscribe { switcher?.invoke() }

                    reloadSubscription = Observable.interval(
                            reloadMultiplier * it.toLong(),
                            it.toLong() * reloadMultiplier,
                            TimeUnit.MILLISECONDS
                    ).subscribe { reloadPlaylist?.invoke() }
                }
            } else {
                notifyMonitoringOff()
            }
        }
    }

    companion object
}

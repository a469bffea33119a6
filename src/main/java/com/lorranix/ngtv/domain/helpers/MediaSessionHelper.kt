/*
 * Keeps one shared media session in step with live TV playback, publishing a title, duration,
 * artwork and a play or pause state. Callers set the app name before activate creates the session,
 * then feed channels, programmes and playback changes into fields that the two getters read when
 * building what is pushed. Metadata is pushed only while the session's controller reports playing,
 * so channel or programme changes appear only once updatePlaybackState(true) has run.
 */
package com.lorranix.ngtv.domain.helpers

import android.app.Activity
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import extensions.isNullOrEmpty

    class MediaSessionHelper private constructor() : MediaSessionCompat.Callback() {
        private var mediaSession: MediaSessionCompat? = null
        private var programTitle: String? = null
        private var channelName: String? = null
        private var durationMs: Long = 0
        private var positionMs: Long = 0
        private var playbackState = PlaybackStateCompat.STATE_NONE
        private var appName: String? = null
        private var artwork: Bitmap? = null

        /**
         * Built fresh on every read from the stored state and position, advertising only play and
         * pause, at normal speed 1.
         */
        private val currentPlaybackState: PlaybackStateCompat
            get() {
                val builder = PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY)

                builder.setState(playbackState, positionMs, 1f)
                return builder.build()
            }

        private val metadata: MediaMetadataCompat
            get() {
                val builder = MediaMetadataCompat.Builder()
                // The title falls back from programme title to channel name to app name; with no
                // programme title and channel "News", both title keys read "News".
                val chanAndProgram = programTitle ?: (channelName ?: appName)
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, chanAndProgram)
                builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, chanAndProgram)
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs)
                if (artwork != null) {
                    builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artwork)
                }
                return builder.build()
            }

        fun activate(activity: Activity) {
            (if (mediaSession == null) {
                // appName must be set beforehand, since it is asserted non-null here as the
                // session tag.
                mediaSession = MediaSessionCompat(activity, appName!!)
                mediaSession
            } else {
                mediaSession
            })?.apply {
                // Registers this helper as the callback and turns on media button and transport
                // control handling on every call, including for a reused session.
                setCallback(this@MediaSessionHelper)
                setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
                isActive = true
            }
        }

        fun deactivate() {
            mediaSession?.apply {
                release()
                isActive = false
                this@MediaSessionHelper.mediaSession = null
            }
        }

        fun setAppName(name: String?) {
            appName = name
        }

        fun setArtwork(artwork: Bitmap?) {
            this.artwork = artwork
        }

        fun setChannel(channel: ChannelItem?) {
            // A missing or empty channel shows the app name instead.
            channelName = if (channel == null || channel.isEmptyChannel) {
                appName
            } else {
                channel.name
            }
            refreshMetadata()
        }

        fun setProgram(program: Program?) {
            if (program == null) {
                durationMs = 0
                positionMs = 0
                programTitle = null
            } else {
                // startAt and stopAt are compared against the current time in seconds, so both are
                // scaled to milliseconds: start 1000, stop 4600, now 2800 gives a duration of
                // 3,600,000 ms and a position of 1,800,000 ms.
                val start = program.startAt
                val stop = program.stopAt
                val nowS = System.currentTimeMillis() / 1000
                durationMs = (stop - start) * 1000
                positionMs = (nowS - start) * 1000

                programTitle = if (program.title.isNullOrEmpty()) null else program.title
                // Pushes the recomputed position only if already playing; otherwise the next
                // updatePlaybackState call carries it.
                if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                    //Recalculate position
                    updatePlaybackState(true)
                }
                refreshMetadata()
            }

        }

        fun refreshMetadata() {
            // Reads the state back from the session's controller rather than the local field, so
            // metadata is skipped when no session exists or it is not playing.
            val isPlaying: Boolean = mediaSession?.controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
            if (isPlaying) {
                mediaSession?.setMetadata(metadata)
            }
        }

        fun updatePlaybackState(playing: Boolean) {
            playbackState = if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            mediaSession?.setPlaybackState(currentPlaybackState)
        }

        companion object {

            private var instance: MediaSessionHelper? = null

            /**
             * Returns the one shared instance, creating it on the first call.
             */
            fun obtain(): MediaSessionHelper {
                if (instance == null) {
                    instance = MediaSessionHelper()
                }
                return instance as MediaSessionHelper
            }
        }
    }

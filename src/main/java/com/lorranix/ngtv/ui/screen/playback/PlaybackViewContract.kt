package com.lorranix.ngtv.ui.screen.playback

import audio.track.TrackItem
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.ui.screen.ScreenViewContract
import com.lorranix.ngtv.ui.screen.ScreenViewContract.ChannelSelectionListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.PlayerControlListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.PlayerEventListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.ProgramSelectionListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.ScreenVisibilityListener
import video.VideoTrackItem

/**
 * The playback controls as PlaybackController and the screen drive them: progress and times,
 * play/pause state, the channel action buttons (favourite, block, aspect), episode navigation,
 * and the audio/video track selectors.
 */
interface PlaybackViewContract : ScreenViewContract {
    fun disableAspectButton()

    fun disableFavoriteButton()

    fun enableAspectButton()

    fun enableFavoriteButton()

    fun onDetachedCleanup()

    fun resetSeekBar()

    fun getChannelActionListener(): PlayerEventListener?

    fun setChannelActionListener(channelActionListener: PlayerEventListener)

    fun setChannelNavigationListener(channelNavigationListener: ScreenVisibilityListener)

    fun setPlaybackControlListener(listener: PlayerControlListener?)

    fun setDurationString(durationTime: String)

    fun setAudioSelectionEnabled(label: String, value: Boolean)

    fun setBlocked(blocked: Boolean)

    fun setFavorite(favorite: Boolean)

    fun setChannelActionsVisibility(visibility: Int)

    fun setChannelNavigationVisibility(visibility: Int)

    fun setCurrentlyPlaying(currentlyPlaying: Boolean)

    fun setLiveProgress(progress: Int)

    fun setPlaybackControlsVisibility(visibility: Int)

    fun setPlaybackProgressVisibility(visibility: Int)

    fun setProgress(progress: Int)

    fun setTimeString(playbackTime: String)

    /**
     * Shows the quality badge on the settings button: row is the video height row, change tells
     * whether automatic quality switching is on.
     */
    fun setVideoResolutionInfo(row: Int, change: Boolean, visible: Boolean)

    fun setPrevNextEpisodeMediateka(prevNextEpisodeMediateka: Pair<MediatekaProgram?, MediatekaProgram?>)

    /**
     * Offers the audio tracks after the chosen one failed to play.
     */
    fun showAudioTrackSelectorByError(trackAudio: List<TrackItem>, selectItemListener: ChannelSelectionListener)

    fun showAudioTrackChangedToast()

    fun showVideoAndAudioTrackSelector(
        trackAudio: List<TrackItem>,
        trackVideo: List<VideoTrackItem>,
        selectAudioListener: ChannelSelectionListener,
        selectVideoListener: ProgramSelectionListener,
    )

    fun setFavoriteBlockAspectVisibility(favouriteVisibility: Int, blockVisibility: Int, aspectVisibility: Int)
}

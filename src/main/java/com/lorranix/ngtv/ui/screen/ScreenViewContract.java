/*
 * Groups the small listener interfaces a stage-controlled screen uses to report visibility,
 * closing, episode navigation, player events, channel and program selection, and user control
 * actions.
 */
package com.lorranix.ngtv.ui.screen;

import com.google.android.exoplayer2.Format;
import com.lorranix.ngtv.renvoria.FilmItem;

import app.player.StageController;
import audio.track.TrackItem;
import video.VideoTrackItem;

public interface ScreenViewContract extends StageController {

    interface ScreenVisibilityListener {
        void onShow();

        void onHide();
    }

    interface ScreenNavigationListener {
        void onNextEpisode();
        void onPreviousEpisode();
    }

    interface ScreenCloseListener {
        void onClose();
    }

    interface PlayerEventListener {
        void onStarted();

        void onEnded();

        void onVideoFormatChanged(Format format);

        void onFormatChanged(Format format);

        void onBuffering();

        void onFilmSelected(FilmItem filmOnTv);
    }

    interface ChannelSelectionListener {
        void onChannelSelected(TrackItem trackItem);
    }

    /**
     * Seek, volume and quality are all reported as int progress values, and only onSeek also says
     * whether the user caused the change.
     */
    interface PlayerControlListener {
        void onPlay();

        void onPause();

        void onSeek(int progress, boolean fromUser);

        void onStop();

        void onVolumeChanged(int progress);

        void onQualityChanged(int progress);

        void onFullscreenToggled();
    }

    interface PositionProvider {
        /**
         * The return type is a boxed Long, so an implementation may return null, and callers must
         * check it before unboxing.
         */
        Long getCurrentPosition();
    }

    interface ProgramSelectionListener {
        void onProgramSelected(VideoTrackItem videoTrackItem);
    }
}

/*
 * Declares the contracts between the playback screen's presenter and its views, with no method
 * bodies anywhere. Nested listener interfaces carry events such as playback state changes, channel
 * navigation, seeking, volume and option or track picks, while the view interfaces take display
 * updates such as channel, program, favorite, promo and loading state. Presenter is an abstract
 * class typed to ScreenView2 through BasePresenter. Its abstract methods cover opening and closing
 * the screen, channel and favorite actions, track selection, and saving or clearing playback
 * state.
 */
package com.lorranix.ngtv.ui.screen;

import android.widget.MediaController;

import com.google.android.exoplayer2.Format;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.data.models.playback.PlaybackPersistState;
import com.lorranix.ngtv.data.models.epg.Program;
import com.lorranix.ngtv.mvp.base.BasePresenter;
import app.player.StageController;
import app.view.ViewContext;

public interface ScreenContract {

    /**
     * Groups three callback and view contracts: PlaybackListener for player state transitions,
     * ChannelListener for attaching and refreshing a LoadingView, and LoadingView for loading,
     * message and error display.
     */
    interface PlaybackContract {

        interface PlaybackListener {

            void onDismiss();

            void onError(Exception e);

            void onBuffering();

            void onPlaying();

            void onPaused();

            void onEnded();

            void onRestart();

            void onSwitch();

            void onSeekDone();

        }

        interface ChannelListener {

            void bindView(LoadingView view);

            void refresh();

        }

        interface LoadingView extends ViewContext {

            void showLoading();

            void showMessage(String message);

            void setLoading(boolean isLoading);

            void hideLoading();

            void showError();

            void clearError();

        }
    }

    /**
     * Extending MediaController.MediaPlayerControl means every player implementation must supply
     * Android's standard transport methods (start, pause, seekTo, getCurrentPosition and the
     * rest), so a stock MediaController can drive it.
     */
    interface Player extends MediaController.MediaPlayerControl {

        /**
         * The four engines a screen can be set to; ScreenView exchanges these values through
         * setCustomChannelsPlayerType and getCustomPlayerType.
         */
        enum PlayerType {
            Exo, Exo2, Vxg, Android
        }
    }

    interface ActionsView extends ViewContext {

        interface ActionListener {

            void onPrimaryAction();

            void onSecondaryAction();

        }
    }

    /**
     * Is both the presenter of a ScreenView and a ViewContext itself. release() is abstract, so every
     * concrete presenter has to define how its resources are freed.
     */
    abstract class Presenter extends BasePresenter<ScreenView2> {

        public abstract void release();

        public abstract void setOnStageChangedListener(StageController.OnStageChangedListener listener);

        public abstract void open();

        public abstract boolean isOpened();

        public abstract void close();

        public abstract void logout();

        public abstract void refreshPromo();

        public abstract void updateRenvoriaPlayback();

        public abstract void onFavoriteClick();

        public abstract void onBlockClick();

        public abstract void onNextChannelClick();

        public abstract void onPrevChannelClick();

        public abstract void onOptionSelected(int index);

        /**
         * Takes ExoPlayer's Format for the chosen track, so callers pass a track description
         * rather than the plain index that onOptionSelected receives.
         */
        public abstract void onVideoFormatSelected(Format format);

        public abstract void onAudioFormatSelected(Format format);

        public abstract void clearRestoreState();

        public abstract void savePlaybackState(PlaybackPersistState state);
    }

    interface ScreenView extends ViewContext {

        void showChannel(ChannelItem channel);

        void showProgram(Program program);

        void setFavorite(boolean isFavorite);

        void setFavoriteEnabled(boolean isEnabled);

        void setBlocked(boolean isBlocked);

        void setControlsVisible(boolean isVisible);

        void setChannelLockedPreview(ChannelItem channel);

        /**
         * The ScreenEventListener passed here receives the view's option, back, favorite, promo
         * and player-switch events.
         */
        void setScreenViewListener(ScreenEventListener listener);

        void setProgram(Program epgProgram);

        void setCustomChannelsPlayerType(Player.PlayerType type);

        Player.PlayerType getCustomPlayerType();

        void setPromoEnabled(boolean isEnabled);

        void refreshPromo();

        void refreshState();

        void setDaysLeftToEndPromo(int days);

        void setCategoryString(String category);

        void setPromoMessage(int promoMessageId);

        interface ScreenEventListener {

            void onOptionSelected(int code);

            void onBackPressed();

            void onFavoriteClick();

            void onPromoClick();

            void onPlayerSwitch();
        }
    }

    interface ControlsView extends ViewContext {

        interface NavigationListener {

            void onNext();

            void onPrevious();
        }

        interface ControlListener {

            void onLoad();

            void onShow();

            void onHide();
        }

        interface SeekListener {

            void onRetry();

            void onProgressSet(int progress);

            /**
             * Unlike onProgressSet, this carries a fromUser flag, so receivers can tell
             * user-driven changes from other progress updates.
             */
            void onProgressChanged(int progress, boolean fromUser);

            void onStop();

            void onVolumeChanged(int volume);
        }
    }
}

/*
 * Declares what the main screen view must offer: promo state, channel lock and favourite flags,
 * locked and paid previews, channel list and controls visibility, program and episode display, and
 * a player type for custom channels. Events travel the other way through ScreenViewListener, which
 * a caller registers with setScreenViewListener.
 */
package com.lorranix.ngtv.ui.screen;

import com.google.android.exoplayer2.Format;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.data.models.epg.Program;
import com.lorranix.ngtv.renvoria.FilmItem;
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram;

import app.player.StageController;
import app.view.ViewContext;
import kotlin.Pair;

public interface ScreenView2 extends StageController, ViewContext {

    void setDaysLeftToEndPromo(int daysLeft);

    void setPromoMessage(int message);

    void setPromoEnabled(boolean enabled);

    void setBlocked(boolean value);

    void setFavorite(boolean value);

    void setFavoriteEnabled(boolean value);

    void setCurrentChannel(ChannelItem channel);

    void setCategoryString(String categoryString);

    void setChannelLockedPreview(ChannelItem channel);

    void setChannelPaidPreview(ChannelItem channel);

    void showChannelList();

    void hideChannelList();

    void showControls();

    void setControlsVisible(boolean b);

    void showProgramInfo(Program program);

    void setCustomChannelsPlayerType(ScreenContract.Player.PlayerType customPlayerType);

    ScreenContract.Player.PlayerType getCustomPlayerType();

    void setProgram(Program program);

    void showChannel(ChannelItem channel);

    void showProgramPlayback(Program program, boolean isCatchup, long offsetSeconds);

    void setInfoView(ChannelItem channel);

    void setScreenViewListener(ScreenViewListener listener);

    /**
     * Because of the wildcard bounds, either side of the Pair may be any MediatekaProgram subtype.
     */
    void setPrevNextEpisodeMediateka(Pair<? extends MediatekaProgram, ? extends MediatekaProgram> prevNextEpisode);

    void onStop();

    /**
     * Events the view reports back: lifecycle (onReady, onDispose), ExoPlayer video and audio
     * Format changes, film selection, back and retry actions, and numeric channel entry.
     */
    interface ScreenViewListener {
        void onDispose();

        void onReady();

        void onFormatChanged(Format format);

        void onAudioFormatChanged(Format format);

        void onFilmSelected(FilmItem filmOnTv);

        void onBack();

        void onRetry();

        void onChannelNumber(int channelNumber);
    }
}

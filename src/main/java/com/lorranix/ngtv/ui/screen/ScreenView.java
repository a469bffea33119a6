/*
 * Hosts the live-TV player screen: the video surface, the playback control panel, the channel info
 * panel and the locked, paid and promo overlays. Remote keys, touches and swipes go through this
 * view to a playback controller, a viewport controller and a presenter that also serves as the
 * screen listener. setChannel is the central path: it updates the info panel, picks which overlays
 * and controls to show, and then starts or stops playback. One main-looper handler queues delayed
 * work: closing the controls, hiding the info panel, retrying a failed channel and reporting a
 * watched channel. init wires everything once, and the ON_START callback binds the presenter and
 * sets up playback again.
 */
package com.lorranix.ngtv.ui.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.Format;
import com.lorranix.ngtv.InjectorKt;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.data.models.epg.Program;
import com.lorranix.ngtv.di.application.AppComponent;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.helpers.EventHelper;
import com.lorranix.ngtv.exoplayer.VideoView;
import com.lorranix.ngtv.exoplayer.video.AspectRatio;
import com.lorranix.ngtv.renvoria.FilmItem;
import com.lorranix.ngtv.renvoria.data.model.HierarchyTitles;
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram;
import com.lorranix.ngtv.misc.monitoring.MonitoringManager;
import com.lorranix.ngtv.ui.main.PlaybackActivity;
import com.lorranix.ngtv.ui.screen.infoview.InfoView;
import com.lorranix.ngtv.ui.screen.paidcontent.CompareTariffPaidChannelView;
import com.lorranix.ngtv.ui.screen.playback.PlaybackController;
import com.lorranix.ngtv.ui.screen.playback.PlaybackListener;
import com.lorranix.ngtv.ui.screen.playback.PlaybackMode;
import com.lorranix.ngtv.ui.screen.playback.PlaybackView;
import com.lorranix.ngtv.ui.screen.stateview.PlaybackStateView;

import app.contract.PlayerController;
import app.contract.PreferenceStore;
import app.lifecycle.ContextLifecycleKt;
import listener.BufferUpdateListener;
import app.logging.AppLogging;
import app.playback.DebugOverlay;
import app.playback.PlaybackEventLogger;
import app.playback.TvSessionTracker;
import app.player.StageController;
import app.prefs2.AppPreferences;
import app.util.TimeFormatUtils;
import app.util2.ViewOrientationKt;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;

import tv.hls.omegatv.box.R;

/**
 * The view is its own listener for player events, visibility, closing and navigation, and it
 * registers itself with playbackView and playbackController under those roles.
 */
public class ScreenView extends FrameLayout implements LifecycleObserver, ScreenView2,
        ScreenViewContract.PlayerEventListener, ScreenViewContract.ScreenVisibilityListener,
        ScreenViewContract.ScreenCloseListener, ScreenViewContract.ScreenNavigationListener {

    private static final String TAG = ScreenView.class.getSimpleName();
    /**
     * These are the message codes for the handler below. MSG_TOGGLE_PLAYBACK_VIEW has no case in
     * handleMessage; it is posted only when none is queued, so hasMessages works as a pending-show
     * marker.
     */
    private static final int MSG_CLOSE = 1;
    private static final int MSG_TOGGLE_INFO_VIEW = 2;
    private static final int MSG_TOGGLE_PLAYBACK_VIEW = 3;
    private static final int MSG_SHOW_EMPTY_CHANNEL = 4;
    private static final int MSG_UPDATE_CHANNELS = 5;
    private static final int MSG_WATCH_ANALYTICS = 6;
    /**
     * Every delay is in milliseconds for sendEmptyMessageDelayed. 6000 gives six seconds before
     * the controls close or the info panel hides, 3000 gives three seconds before a failed channel
     * is retried, and 10000 gives ten seconds before a watch is reported.
     */
    private static final int DELAY_AUTO_CLOSE = 6000;
    private static final int INTERVAL_HIDE_CONTROLS_DELAY = 6000;
    private static final int INTERVAL_HIDE_INFO_VIEW_DELAY = 6000;
    private static final int INTERVAL_EMPTY_CHANNEL_DELAY = 3000;
    private static final int INTERVAL_ANALYTICS_DELAY = 10000;
    /**
     * This list and the one below back isNavigationKey and isPlaybackKey, so a key added here
     * changes both checks.
     */
    private static final ArrayList<Integer> verticalKeyCodes = new ArrayList<>(
            Arrays.asList(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP));
    private static final ArrayList<Integer> playbackKeyCodes = new ArrayList<>(
            Arrays.asList(KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_CHANNEL_DOWN,
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                    KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE));
    /**
     * init sets this to the presenter before any input can arrive. Every callback uses it without
     * a null check.
     */
    private ScreenView2.ScreenViewListener screenViewListener;
    /**
     * When false, no MSG_CLOSE is scheduled, so the controls stay open until closed explicitly.
     * setControlsVisible toggles it.
     */
    boolean autoHideEnabled = true;
    /**
     * True for D-pad up and down and for every playback key. For example, KEYCODE_MEDIA_PLAY gives
     * true and KEYCODE_DPAD_LEFT gives false.
     */
    public static boolean isNavigationKey(int keyCode) {
        return verticalKeyCodes.contains(keyCode) || playbackKeyCodes.contains(keyCode);
    }

    /**
     * Covers only the channel and media keys; D-pad up and down return false here.
     */
    public static boolean isPlaybackKey(int keyCode) {
        return playbackKeyCodes.contains(keyCode);
    }
    /**
     * Set when playChannel is requested for a non-empty channel and cleared by stopPlayback. It
     * decides whether a new start must first stop the old one and whether onResume restarts the
     * channel.
     */
    private boolean isPlayingChannel = false;
    @BindView(R.id.activate_view)
    FrameLayout flActivate;
    @BindView(R.id.btn_activate)
    Button btnActivate;
    @BindView(R.id.playback_view_background)
    FrameLayout playbackViewBackground;
    @BindView(R.id.playback_view)
    PlaybackView playbackView;
    @BindView(R.id.playback_state_info_view)
    PlaybackStateView playbackStateView;
    @BindView(R.id.videoView)
    VideoView newVideoView;
    @BindView(R.id.info_view_background)
    FrameLayout infoViewBackground;
    TvSessionTracker playbackTracker;
    ScreenStateHandler screenStateHandler;
    @BindView(R.id.info_view)
    InfoView infoView;
    @BindView(R.id.program_info_view)
    ProgramInfoView programInfoView;
    AppAnalytics analytics;
    PlaybackController playbackController;
    @BindView(R.id.view_overlay_paid)
    CompareTariffPaidChannelView overlayPaid;
    ScreenContract.Presenter presenter;
    PlaybackStateBinder playbackStateBinder;
    PreferenceStore gestureHelper;
    MonitoringManager monitoringManager;
    PlayerController viewportController;
    AppPreferences screenHelper;
    /**
     * setupPlayback creates a new logger on every call. The debug overlay built in init gets the
     * instance created just before it.
     */
    private PlaybackEventLogger exoEventLogger;
    /**
     * setProgram sets this, and a channel switch or hideChannelList clears it. showProgramTimes
     * reads it rather than its argument.
     */
    private Program currentProgram;
    /**
     * Starts as the placeholder returned by emptyChannel(). setChannel compares it with equals to
     * detect a switch, and it is replaced only at the end of setChannel.
     */
    private ChannelItem currentChannel = ChannelItem.Companion.emptyChannel();
    // Drives the delayed auto-close, info hiding, retry and analytics messages
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Returns true for every code, so an unhandled code such as MSG_TOGGLE_PLAYBACK_VIEW is
        // consumed and does nothing.
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_CLOSE:
                    close();
                    break;
                case MSG_SHOW_EMPTY_CHANNEL:
                    // The failed channel is retried only while the mode is still ON_AIR, so a
                    // program started meanwhile is not replaced by the channel.
                    if (playbackController.getPlaybackMode() == PlaybackMode.ON_AIR) {
                        showChannel(currentChannel);
                    }
                    break;
                case MSG_UPDATE_CHANNELS:
                    screenStateHandler.clearState();
                    screenStateHandler.hideBuffering();
                    break;
                case MSG_WATCH_ANALYTICS:
                    analytics.onChannelWatched();
                    break;
                case MSG_TOGGLE_INFO_VIEW:
                    // Hides the info panel without animation once its six-second timer runs out.
                    hideInfoViewAnimated(false);
                    break;
            }
            return true;
        }

    });
    /**
     * Defaults to Vxg until setCustomChannelsPlayerType replaces it.
     */
    private ScreenContract.Player.PlayerType customPlayerType = ScreenContract.Player.PlayerType.Vxg;
    boolean hasPendingShow;
    /**
     * pauseAndRememberState sets this and resumeIfNeeded reads it. It starts as true, so
     * resumeIfNeeded resumes even if no pause was recorded.
     */
    private boolean shouldAutoResume = true;

    /**
     * This is the only constructor, the one layout inflation uses. All wiring happens in init.
     */
    public ScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Removing first keeps at most one close pending. The six-second countdown restarts only while
     * the control panel is open and auto-hide is on.
     */
    @Override
    public void onClose() {
        handler.removeMessages(MSG_CLOSE);
        if (isActive() && autoHideEnabled) {
            handler.sendEmptyMessageDelayed(MSG_CLOSE, DELAY_AUTO_CLOSE);
        }
    }

    @Override
    public void start() {
        // Opens both panels with animation and restarts the close timer.
        revealControls(true);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Opens the panels without touching the handler, so unlike revealControls it schedules no
     * auto-close.
     */
    @Override
    public void showControls() {
        if (playbackView != null) {
            playbackView.showControls();
        }
        if (infoView != null) {
            infoView.start();
        }
    }

    /**
     * true turns auto-hide on and schedules a close in six seconds. false cancels both the pending
     * close and the pending info-panel hide, so everything stays on screen.
     */
    @Override
    public void setControlsVisible(boolean visible) {
        autoHideEnabled = visible;
        if (visible) {
            handler.removeMessages(MSG_CLOSE);
            handler.removeMessages(MSG_TOGGLE_INFO_VIEW);
            handler.sendEmptyMessageDelayed(MSG_CLOSE, DELAY_AUTO_CLOSE);
        } else {
            handler.removeMessages(MSG_CLOSE);
            handler.removeMessages(MSG_TOGGLE_INFO_VIEW);
        }
    }

    /**
     * The pending info hide is cancelled as well as the close, so an old timer cannot hide the
     * panel that is about to be shown.
     */
    public void revealControls(boolean animate) {
        handler.removeMessages(MSG_CLOSE);
        handler.removeMessages(MSG_TOGGLE_INFO_VIEW);
        if (autoHideEnabled) {
            handler.sendEmptyMessageDelayed(MSG_CLOSE, DELAY_AUTO_CLOSE);
        }
        showPlaybackView();
        showInfoView(animate);
    }

    /**
     * The playing state is read before pausing; read afterwards it would always be false and
     * resumeIfNeeded would never resume.
     */
    public void pauseAndRememberState() {
        shouldAutoResume = playbackController.isVideoPlaying();
        playbackController.pauseIfPlaying();
    }

    @Override
    public void showProgramInfo(Program program) {
        // Starts the program from its own offset progress and passes true for the flag that
        // playProgram's third argument carries.
        start();
        playbackController.playProgram(program, program.getOffsetProgressMs(), true);
    }

    /**
     * The presenter is unbound first. Its state is saved and it is released only when the hosting
     * PlaybackActivity is finishing, so the context must be a PlaybackActivity. After that the
     * tracker, controller links and listeners are torn down, and removeCallbacksAndMessages(null)
     * drops every queued message.
     */
    public void release2() {
        Log.d(TAG, "release()");
        presenter.unbindView();
        if (((PlaybackActivity) getContext()).isFinishing()) {
            presenter.savePlaybackState(playbackController.buildPersistState());
            presenter.release();
        }
        playbackTracker.finishWatching();
        playbackTracker.stopSession();
        playbackTracker.reset();
        playbackController.detachPlaybackView(playbackView);
        playbackController.detachVideoView(newVideoView);
        playbackController.detachScreenView(this);
        playbackController.setPlaybackInfoView(null);
        playbackController.setPlaybackListener(null);
        playbackView.setAnyTouchEventListener(null);
        playbackView.cancelPendingMessages();
        monitoringManager.release();
        playbackStateBinder.unbind();
        handler.removeCallbacksAndMessages(null);
        AppLogging.getAnalytics().trackRelease(this);
    }

    /**
     * The action button and the activate button become focusable only while the control panel is
     * open. hideInfoViewAnimated makes the activate button unfocusable again.
     */
    private void updateInfoViewFocus() {
        if (playbackView.isOpened()) {
            infoView.setFocusableActionButton(true);
            btnActivate.setFocusable(true);
        } else {
            infoView.setFocusableActionButton(false);
        }
    }

    @Override
    public void showChannel(ChannelItem channel) {
        setChannel(channel, false, false);
    }
    public void resumeIfNeeded() {
        if (shouldAutoResume) {
            playbackController.resumeIfPaused();
        }
    }
    /**
     * Reads the seekBar field of playbackView directly.
     */
    public boolean isSeekBarFocused() {
        return this.playbackView.seekBar.hasFocus();
    }

    /**
     * Does nothing when the panel is already active, so repeated calls neither restart the
     * animation nor reset it.
     */
    private void showInfoView(boolean animate) {
        updateInfoViewFocus();
        if (!infoView.isActive()) {
            infoView.clearAnimation();
            if (animate) {
                infoView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top));
                infoViewBackground.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
            }
            infoView.start();
            infoViewBackground.setVisibility(VISIBLE);
        }
    }
    /**
     * Shows a channel in one of three ways: normally, locked, or paid. Along the way it resets
     * per-channel state, restarts timers and starts or stops playback.
     */
    void setChannel(ChannelItem channel, boolean isLocked, boolean isPaid) {
        // Computed before currentChannel is replaced at the end, so every check below compares
        // against the previous channel.
        boolean sameChannel = currentChannel.equals(channel);
        if (playbackController != null) {
            playbackController.refreshCatchUp();
        }
        playbackController.setCurrentChannel(channel);
        // Only a real switch cancels the pending update, drops the old program and ends the
        // tracker's watch of the previous channel.
        if (!sameChannel) {
            handler.removeMessages(MSG_UPDATE_CHANNELS);
            currentProgram = null;
            playbackTracker.finishWatching();
        }
        // This uses a reference comparison with the value returned by emptyChannel(), so buffering
        // tracking starts only when leaving that placeholder for another channel.
        if (currentChannel == ChannelItem.Companion.emptyChannel() && !sameChannel) {
            playbackTracker.startBuffering();
        }
        // The info panel gets six seconds before it hides, but only while the control panel is
        // closed; an open panel keeps it visible.
        handler.removeMessages(MSG_TOGGLE_INFO_VIEW);
        if (!playbackView.isOpened()) {
            handler.sendEmptyMessageDelayed(MSG_TOGGLE_INFO_VIEW, INTERVAL_HIDE_INFO_VIEW_DELAY);
        }
        // Any retry scheduled for the previous channel is dropped so it cannot fire after the
        // switch.
        if (handler.hasMessages(MSG_SHOW_EMPTY_CHANNEL)) {
            handler.removeMessages(MSG_SHOW_EMPTY_CHANNEL);
        }
        if (channel instanceof FilmItem) {
            setRenvoriaInfoView((FilmItem) channel);
        } else {
            setInfoView(channel);
        }

        // Seek controls show for a timeshift channel that is neither locked nor paid, and for any
        // FilmItem. For example, a locked timeshift channel gets INVISIBLE.
        if ((channel.hasTimeshift() && !isLocked && !isPaid) || (channel instanceof FilmItem)) {
            playbackView.setPlaybackControlsVisibility(VISIBLE);
        } else {
            playbackView.setPlaybackControlsVisibility(INVISIBLE);
        }

        // The info panel is forced open when the viewport is neither playing nor live.
        if (!viewportController.isPlaying() && !viewportController.isLive()) {
            showInfoView(false);
        }
        if (!isLocked && !isPaid) {
            overlayPaid.hideContent();
            // Playback starts for a new channel, or for the same channel when its video is not
            // playing. Re-selecting a channel that is already playing does nothing, and the
            // loading state shows only on a switch.
            boolean shouldPlay = !sameChannel || !newVideoView.isPlaying();
            boolean channelSwitched = !sameChannel;
            if (shouldPlay) {
                if (channelSwitched) {
                    screenStateHandler.showLoading();
                }
                playbackTracker.startWatchingChannel(channel);
                startChannelPlayback(channel);
            }
        } else {
            // A locked channel shows the lock state and hides the seek controls, a paid one shows
            // the paid overlay, and either way playback stops.
            if (isLocked) {
                screenStateHandler.showLocked();
                playbackView.setPlaybackControlsVisibility(INVISIBLE);
            }
            if (isPaid) {
                overlayPaid.showChannel(channel, true);
            }
            stopPlayback();
        }

        currentChannel = channel;
        if (!channel.isEmptyChannel()) {
            playbackView.setChannelNavigationVisibility(VISIBLE);
            // The aspect button is disabled on a switch or a lock. The playback listener enables
            // it again when a channel or program starts.
            if (!sameChannel || isLocked) {
                playbackView.disableAspectButton();
            }
        } else {
            playbackView.setChannelNavigationVisibility(INVISIBLE);
            playbackView.setChannelActionsVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean isActive() {
        return playbackView.isOpened();
    }

    /**
     * A film gets a single header title from HierarchyTitles in place of the channel details.
     */
    private void setRenvoriaInfoView(FilmItem channel) {

        infoView.hideDetails();

        String renvoriaName = getFilmHeader(channel);

        infoView.setRenvoriaName(renvoriaName);
    }

    /**
     * Any pending retry is cancelled first. If a channel is marked as playing it is stopped before
     * the next starts. An empty channel or a missing video view only clears the flag.
     */
    public void startChannelPlayback(ChannelItem channel) {
        if (handler.hasMessages(MSG_SHOW_EMPTY_CHANNEL)) {
            handler.removeMessages(MSG_SHOW_EMPTY_CHANNEL);
        }
        if (isPlayingChannel) {
            stopPlayback();
        }
        if (newVideoView != null && !channel.isEmptyChannel()) {
            isPlayingChannel = true;
            playbackController.playChannel(channel);
        } else {
            isPlayingChannel = false;
        }
    }

    /**
     * The flag is cleared even when no controller is present.
     */
    public void stopPlayback() {
        isPlayingChannel = false;
        if (playbackController != null) {
            playbackController.stopPlayback();
        }
    }
    public void requestPresenterUpdate() {
        presenter.updateRenvoriaPlayback();
    }

    @Override
    public ScreenContract.Player.PlayerType getCustomPlayerType() {
        return customPlayerType;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return ContextLifecycleKt.findLifecycleOwner(getContext());
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * MSG_CLOSE lands here: both panels slide out and focus leaves this view.
     */
    @Override
    public void close() {
        hideAllControls(true);
        clearFocus();
    }

    private String getFilmHeader(FilmItem channel) {
        return HierarchyTitles.Companion.getHeaderForRenvoria(channel);
    }


    /**
     * Every key event, down or up, restarts the close timer. handleKeyEvent is tried first, and
     * only keys it leaves unhandled go on to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        handler.removeMessages(MSG_CLOSE);
        if (isActive() && autoHideEnabled) {
            handler.sendEmptyMessageDelayed(MSG_CLOSE, INTERVAL_HIDE_CONTROLS_DELAY);
        }
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Touches restart the close timer the same way but are always passed on to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handler.removeMessages(MSG_CLOSE);
        if (isActive() && autoHideEnabled) {
            handler.sendEmptyMessageDelayed(MSG_CLOSE, INTERVAL_HIDE_CONTROLS_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFormatChanged(Format format) {
        this.screenViewListener.onFormatChanged(format);
    }

    /**
     * Resets the view to the placeholder channel with no program, clears both panels, cancels a
     * pending retry and stops playback.
     */
    @Override
    public void hideChannelList() {
        currentChannel = ChannelItem.Companion.emptyChannel();
        currentProgram = null;
        infoView.reset();
        playbackView.onDetachedCleanup();
        if (handler.hasMessages(MSG_SHOW_EMPTY_CHANNEL)) {
            handler.removeMessages(MSG_SHOW_EMPTY_CHANNEL);
        }
        stopPlayback();
    }

    @Override
    public void onFilmSelected(FilmItem channel) {
        this.screenViewListener.onFilmSelected(channel);
    }

    /**
     * Does nothing when the panel is not active, so calling it twice is harmless.
     */
    private void hideInfoViewAnimated(boolean isAnimated) {
        if (infoView.isActive()) {
            if (isAnimated) {
                infoView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top));
                infoViewBackground.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }
            infoView.close();
            infoViewBackground.setVisibility(INVISIBLE);
            btnActivate.setFocusable(false);
        }
    }
    /**
     * Forwards to the listener's onReady and counts a channel switch in analytics.
     */
    @Override
    public void onShow() {
        hasPendingShow = true;
        screenViewListener.onReady();
        analytics.onChannelSwitch();
    }

    /**
     * Saves the controller's persist state through the presenter.
     */
    @Override
    public void showChannelList() {
        presenter.savePlaybackState(playbackController.buildPersistState());
    }
    @Override
    public void onNextEpisode() {
        this.playbackController.resumeFilmOnTv();
    }
    public void startPresenter() {
        if (presenter != null) {
            presenter.open();
        }
    }
    @Override
    public void onBuffering() {
        screenViewListener.onBack();
    }

    @Override
    public void onPreviousEpisode() {
        this.playbackController.stopFilmOnTv();
    }

    @Override
    public void onVideoFormatChanged(Format format) {
        screenViewListener.onAudioFormatChanged(format);
    }

    /**
     * Forwards to the listener's onRetry and counts a channel switch.
     */
    @Override
    public void onHide() {
        hasPendingShow = true;
        screenViewListener.onRetry();
        analytics.onChannelSwitch();
    }

    /**
     * The controller takes the seek position before the catch-up flag, the reverse of this
     * method's parameters.
     */
    @Override
    public void showProgramPlayback(Program channel, boolean isCatchUp, long seekTo) {
        start();
        playbackController.playProgram(channel, seekTo, isCatchUp);
    }

    @OnClick(R.id.btn_activate)
    public void onClickActivatePromoButton() {
        presenter.logout();
    }

    @Override
    public void onStarted() {
        this.screenViewListener.onDispose();
    }
    /**
     * Stops playback only when a channel is marked as playing.
     */
    @Override
    public void onStop() {
        if (isPlayingChannel) {
            stopPlayback();
        }
    }
    /**
     * Handles the same keys as dispatchKeyEvent when a key reaches the view's own key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (handleKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on ON_START. It binds the presenter and runs the setup again, which was already done in
     * init, so every start gets a new event logger and reattached views. The current channel
     * restarts only when it is not empty and nothing is playing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        presenter.bindView(this);
        bindPlaybackState();
        setupPlayback();
        if (!isPlayingChannel && !newVideoView.isPlaying() && !currentChannel.isEmptyChannel()) {
            showChannel(currentChannel);
        }
    }

    // Switches to the next aspect ratio, wrapping around after the last one
    @Override
    public void onEnded() {
        // The channel's stored ratio picks the starting point. With n ratios, ordinal n-1 wraps to
        // 0 and any other ordinal k goes to k+1.
        AspectRatio current = AspectRatio.fromValue(currentChannel.getAspectRatio());
        AspectRatio next = (current.ordinal() == AspectRatio.values().length - 1) ? AspectRatio.values()[0] : AspectRatio.values()[current.ordinal() + 1];
        this.newVideoView.setAspectRatio(next);
        // The new ratio's ordinal goes to the listener's onChannelNumber, and an event name is
        // then reported.
        this.screenViewListener.onChannelNumber(next.ordinal());
        reportAspectRatio(next);
    }
    /**
     * Only ACTION_DOWN is handled, so key-up events return false. Every channel step restarts the
     * ten-second analytics timer, so onChannelWatched fires only after the viewer stays on one
     * channel for ten seconds.
     */
    private boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    // D-pad up and down switch channels only while the control panel is closed;
                    // when it is open they return false and move focus instead.
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if(playbackView.isOpened()) {
                            return false;
                        }
                        screenViewListener.onRetry();
                        handler.removeMessages(MSG_WATCH_ANALYTICS);
                        handler.sendEmptyMessageDelayed(MSG_WATCH_ANALYTICS, INTERVAL_ANALYTICS_DELAY);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if(playbackView.isOpened()) {
                            return false;
                        }
                        screenViewListener.onReady();
                        handler.removeMessages(MSG_WATCH_ANALYTICS);
                        handler.sendEmptyMessageDelayed(MSG_WATCH_ANALYTICS, INTERVAL_ANALYTICS_DELAY);
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        this.playbackController.togglePlayPause();
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                        // Seeking cancels the info-panel hide so the panel stays up while the
                        // viewer seeks.
                        if (this.handler.hasMessages(MSG_TOGGLE_INFO_VIEW)) {
                            this.handler.removeMessages(MSG_TOGGLE_INFO_VIEW);
                        }
                        playbackController.rewind(0);
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                        if (this.handler.hasMessages(MSG_TOGGLE_INFO_VIEW)) {
                            this.handler.removeMessages(MSG_TOGGLE_INFO_VIEW);
                        }
                        playbackController.fastForward(0);
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        playbackController.pauseIfPlaying();
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        playbackController.resumeIfPaused();
                        return true;
                    // The channel keys switch channels even while the control panel is open,
                    // unlike the D-pad.
                    case KeyEvent.KEYCODE_CHANNEL_DOWN:
                        screenViewListener.onReady();
                        handler.removeMessages(MSG_WATCH_ANALYTICS);
                        handler.sendEmptyMessageDelayed(MSG_WATCH_ANALYTICS, INTERVAL_ANALYTICS_DELAY);
                        return true;
                    case KeyEvent.KEYCODE_CHANNEL_UP:
                        screenViewListener.onRetry();
                        handler.removeMessages(MSG_WATCH_ANALYTICS);
                        handler.sendEmptyMessageDelayed(MSG_WATCH_ANALYTICS, INTERVAL_ANALYTICS_DELAY);
                        return true;
                    default:
                        return false;
                }
        }
        return false;
    }
    /**
     * Timers are cancelled before hiding so a queued close or info hide cannot fire again
     * afterwards.
     */
    public void hideAllControls(boolean isAnimated) {
        handler.removeMessages(MSG_TOGGLE_INFO_VIEW);
        handler.removeMessages(MSG_CLOSE);
        hideInfoViewAnimated(isAnimated);
        hidePlaybackView();
    }

    /**
     * Acts only when the panel is open. It also drops the pending-show marker.
     */
    private void hidePlaybackView() {
        if (playbackView.isOpened()) {
            playbackView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom));
            playbackView.close();
            playbackViewBackground.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            playbackViewBackground.setVisibility(INVISIBLE);
            handler.removeMessages(MSG_TOGGLE_PLAYBACK_VIEW);
        }
    }

    @Override
    public void setBlocked(boolean blocked) {
        playbackView.setBlocked(blocked);
    }

    @Override
    public void setCategoryString(String name) {
        infoView.setCategoryName(name);
    }
    /**
     * Shows the channel in its locked state, which stops playback.
     */
    @Override
    public void setChannelLockedPreview(ChannelItem channelItem) {
        this.setChannel(channelItem, true, false);
    }

    /**
     * Shows the channel behind the paid overlay, which stops playback.
     */
    @Override
    public void setChannelPaidPreview(ChannelItem item) {
        this.setChannel(item, false, true);
    }

    /**
     * Sets the channel and refreshes the info panel only. There is no playback, tracker or timer
     * change and no comparison with the old channel.
     */
    @Override
    public void setCurrentChannel(ChannelItem channelItem) {
        this.currentChannel = channelItem;
        if (channelItem instanceof FilmItem) {
            setRenvoriaInfoView((FilmItem) channelItem);
        } else {
            setInfoView(channelItem);
        }
    }

    @Override
    public void setCustomChannelsPlayerType(ScreenContract.Player.PlayerType vxg) {
        customPlayerType = vxg;
    }

    /**
     * daysLeft picks the plural form and also fills the number into the text.
     */
    @Override
    public void setDaysLeftToEndPromo(int daysLeft) {
        btnActivate.setText(getResources().getQuantityString(R.plurals.endOfPromoMode, daysLeft, daysLeft));
    }

    @Override
    public void setFavorite(boolean favorite) {
        playbackView.setFavorite(favorite);
    }

    @Override
    public void setFavoriteEnabled(boolean enabled) {
        if (enabled) {
            playbackView.enableFavoriteButton();
        } else {
            playbackView.disableFavoriteButton();
        }
    }

    /**
     * In landscape with a keycode the name is prefixed. For example, keycode 5 and name News give
     * "5. News", while portrait gives just "News". An empty channel clears the category, logo and
     * name.
     */
    @Override
    public void setInfoView(ChannelItem channel) {
        infoView.showDetails();
        String channelName = null;
        if (!channel.isEmptyChannel()) {
            infoView.setChannelLogo(channel.getLogo());
            channelName = channel.getKeycode() == null || ViewOrientationKt.isPortrait(this) ?
                    channel.getName() : channel.getKeycode() + ". " + channel.getName();
        } else {
            infoView.setCategoryName(null);
            infoView.setChannelLogo(null);
        }
        infoView.setChannelName(channelName);
    }

    @Override
    public void setOnStageChangedListener(StageController.OnStageChangedListener onStageChangedListener) {
        playbackView.setOnStageChangedListener(onStageChangedListener);
    }
    @Override
    public void setPrevNextEpisodeMediateka(Pair<? extends MediatekaProgram, ? extends MediatekaProgram> prevNextEpisodes) {
        this.playbackView.setPrevNextEpisodeMediateka(prevNextEpisodes);
    }

    /**
     * A null program clears the name and hides progress. A NullPointerException from any of the
     * three setup calls falls back to the same cleared state.
     */
    @Override
    public void setProgram(Program currentProgram) {
        try {
            this.currentProgram = currentProgram;
            if (currentProgram != null) {
                infoView.setProgramName(currentProgram.getFullName());
                programInfoView.setup(currentProgram);
                showProgramTimes(currentProgram);
            } else {
                infoView.setProgramName(null);
                hidePlaybackProgress();
            }
        }catch(final NullPointerException e) {
                infoView.setProgramName(null);
                hidePlaybackProgress();
        }
    }

    /**
     * GONE removes the promo block from the layout, not just from view.
     */
    @Override
    public void setPromoEnabled(boolean activated) {
        if (activated) {
            flActivate.setVisibility(VISIBLE);
        } else {
            flActivate.setVisibility(GONE);
        }
    }

    @Override
    public void setPromoMessage(int strResId) {
        btnActivate.setText(strResId);
    }
    @Override
    public void setScreenViewListener(ScreenView2.ScreenViewListener screenViewListener) {
        this.screenViewListener = screenViewListener;
    }

    /**
     * Runs only when the duration is positive. It shows the program's stop time in the duration
     * slot and its start time in the time slot, and posts the pending-show marker if none is
     * queued.
     */
    private void showProgramTimes(Program channel) {
        if (channel.getDuration() > 0) {
            String durationString = TimeFormatUtils.formatTime(this.currentProgram.getStopAtMillis(), getContext());
            this.playbackView.setDurationString(durationString);
            String timeString = TimeFormatUtils.formatTime(this.currentProgram.getStartAtMillis(), getContext());
            this.playbackView.setTimeString(timeString);
            if (!this.handler.hasMessages(MSG_TOGGLE_PLAYBACK_VIEW)) {
                this.hasPendingShow = true;
                this.handler.sendEmptyMessage(MSG_TOGGLE_PLAYBACK_VIEW);
            }
            playbackView.setPlaybackProgressVisibility(VISIBLE);
        }
    }
    /**
     * Drops the pending-show marker along with the progress bar.
     */
    private void hidePlaybackProgress() {
        handler.removeMessages(MSG_TOGGLE_PLAYBACK_VIEW);
        playbackView.setPlaybackProgressVisibility(INVISIBLE);
    }

    /**
     * Always animates, unlike showInfoView, and posts the pending-show marker when none is queued.
     */
    private void showPlaybackView() {
        playbackViewBackground.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        playbackViewBackground.setVisibility(VISIBLE);
        playbackView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        playbackView.open();
        if (!handler.hasMessages(MSG_TOGGLE_PLAYBACK_VIEW)) {
            hasPendingShow = true;
            handler.sendEmptyMessage(MSG_TOGGLE_PLAYBACK_VIEW);
        }
    }

    /**
     * Inflation comes before the edit-mode return so layout previews render without injection.
     * Views are bound before injection, and injection comes before the listener cast, because the
     * listener is the injected presenter. The lifecycle observer is added last, so onResume runs
     * only after full wiring.
     */
    private void init(Context context) {
        View container = View.inflate(context, R.layout.screen_view, this);
        if (this.isInEditMode()) {
            return;
        }
        ButterKnife.bind(this, container);
        injectDependencies();
        // The presenter hears the view's events from the start, before it is bound on ON_START.
        setScreenViewListener((ScreenView2.ScreenViewListener) presenter);
        setupPlaybackListeners();
        setupInfoViewListeners();
        bindPlaybackState();
        setupPlayback();
        ContextLifecycleKt.findLifecycleOwner(context).getLifecycle().addObserver(this);

        // This overlay gets the logger that setupPlayback just created.
        ViewGroup debugContainer = findViewById(R.id.container_debug);
        new DebugOverlay(debugContainer, context,
                this.playbackController, exoEventLogger);
        setOnClickListener(this::onRootClick);
        // Each swipe maps to the listener or the viewport controller; horizontal swipes act only
        // in landscape.
        setOnTouchListener(new SwipeTouchListener(context, this.gestureHelper) {
            @Override
            public void onSwipeUp() {
                screenViewListener.onRetry();
            }

            @Override
            public void onSwipeLeft() {
                // While playing, a left swipe only hides the controls and returns early. Otherwise
                // a non-live viewport is reset, and the playing check is made again afterwards.
                if(viewportController.isPlaying() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewportController.hideControls();
                    return;
                }
                if(!viewportController.isLive() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewportController.reset();
                }
                if(viewportController.isPlaying() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewportController.stop();
                }
            }

            @Override
            public void onSwipeRight() {
                // A live viewport seeks forward; otherwise a paused one resumes and a playing one
                // stops.
                boolean shouldSeekForward = viewportController.isLive();
                if(shouldSeekForward && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewportController.seekForward();
                } else if(!viewportController.isPlaying() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewportController.resume();
                } else if(viewportController.isPlaying() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewportController.stop();
                }
            }

            @Override
            public void onSwipeDown() {
                screenViewListener.onReady();
            }
        });
    }
    /**
     * An unlocked viewport is released on a tap and a locked one is played.
     */
    private void onRootClick(View v) {

        if(!this.viewportController.isLocked()) {

            viewportController.release();
        } else {
            viewportController.play();
        }
    }
    private void bindPlaybackState() {
        this.playbackStateBinder.bind(this.playbackStateView);
    }
    /**
     * On the info panel's button, a left swipe resumes and a right swipe resets the viewport.
     */
    private void setupInfoViewListeners() {
        infoView.setOnInteractionButtonClickListener(new ScreenGestureContract.GestureListener() {
            @Override
            public void onSwipeLeft() {
                viewportController.resume();
            }

            @Override
            public void onSwipeRight() {
                viewportController.reset();
            }
        });
    }
    /**
     * This view takes the channel actions, navigation, touches and mediateka controls that
     * playbackView reports.
     */
    private void setupPlaybackListeners() {
        playbackView.setChannelActionListener(this);
        playbackView.setChannelNavigationListener(this);
        playbackView.setAnyTouchEventListener(this);
        playbackView.setMediatekaControlListener(this);
    }
    /**
     * Runs from init and again on every ON_START. The monitoring switcher calls notifyVisible,
     * which forwards to onReady.
     */
    private void setupPlayback() {
        monitoringManager.setSwitcher(this::notifyVisible);
        this.exoEventLogger = new PlaybackEventLogger(null, "ExoEventLogger");
        this.newVideoView.setAnalyticsListener(this.exoEventLogger);
        // When buffering ends, the spinner hides and the duration is recorded against whatever
        // channel is current at that moment.
        this.newVideoView.setOnBufferUpdateListener(new BufferUpdateListener() {
            @Override
            public void onBufferingEnd(long duration) {
                screenStateHandler.hideBuffering();
                playbackTracker.recordBuffering(currentChannel, duration);
            }

            @Override
            public void onBufferingStart() {
                screenStateHandler.showBuffering();
            }

            @Override
            public void onBufferingUpdate(int percentage) {
            }
        });
        this.newVideoView.setAnalyticsListener(this.exoEventLogger);
        ViewGroup debugContainer = this.findViewById(R.id.container_debug);
        // A second debug overlay is built here and kept hidden.
        new DebugOverlay(debugContainer, this.getContext(),
                this.playbackController, this.exoEventLogger).setVisible(false);

        playbackController.attachVideoView(newVideoView);
        playbackController.attachPlaybackView(this.playbackView);
        playbackController.attachScreenView(this);
        playbackController.setPlaybackInfoView(this.screenStateHandler);
        playbackController.setPlaybackListener(new PlaybackListener() {
            @Override
            public void onProgramStarted() {
                playbackView.enableAspectButton();
            }

            @Override
            public void onChannelStarted() {
                playbackTracker.onTuningFinished();
                playbackView.enableAspectButton();
            }

            @Override
            public void onProgramError(Program program, Exception error) {
                playbackView.disableAspectButton();
            }

            // Repeated errors schedule only one retry, three seconds later. The retry goes through
            // showChannel(currentChannel), which restarts playback because the video is not
            // playing.
            @Override
            public void onChannelError(ChannelItem channel, Exception error) {
                playbackTracker.recordError(currentChannel, error);
                if (!handler.hasMessages(MSG_SHOW_EMPTY_CHANNEL)) {
                    handler.sendEmptyMessageDelayed(MSG_SHOW_EMPTY_CHANNEL, INTERVAL_EMPTY_CHANNEL_DELAY);
                }
                monitoringManager.disableMonitoring();
                playbackView.disableAspectButton();
            }
        });
    }
    /**
     * The component calls back into injectIntoApp, which fills the fields marked for injection.
     */
    private void injectDependencies() {
        InjectorKt.injectContext(getContext(), this::injectIntoApp);
    }

    /**
     * Declared to return Unit so it fits the Kotlin function parameter; the value returned is
     * null.
     */
    private Unit injectIntoApp(AppComponent component) {
        component.injectScreenView(this);
        return null;
    }
    private Unit notifyVisible() {
        this.screenViewListener.onReady();
        return null;
    }
    /**
     * Maps a ratio to an event name. A constant with no case here leaves the name null, and that
     * null is what handleEvent receives.
     */
    private void reportAspectRatio(AspectRatio ratio) {
        String surfaceName = null;
        switch (ratio) {
            case ASPECT_RATIO_16_9:
                surfaceName = "SURFACE_SIXTEEN_TO_NINE";
                break;
            case ASPECT_RATIO_4_3:
                surfaceName = "SURFACE_FOUR_TO_THREE";
                break;
            case HORIZONTAL:
                surfaceName = "SURFACE_FIT_HORIZONTAl";
                break;
            case VERTICAL:
                surfaceName = "SURFACE_FIT_VERTICAL";
                break;
            case FIT:
                surfaceName = "SURFACE_FILL";
                break;
            case ORIGINAL:
                surfaceName = "SURFACE_ORIGINAL";
                break;
        }
        EventHelper.handleEvent(surfaceName);
    }

}

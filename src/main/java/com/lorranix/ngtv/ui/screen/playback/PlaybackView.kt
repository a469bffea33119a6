/*
 * Implements the on-screen playback control panel. It is a FrameLayout that inflates its layout,
 * binds buttons with ButterKnife and turns clicks, key presses and seek-bar drags into calls on
 * several listeners set from outside. The same outside code pushes state back in through setters.
 * These enable, disable, hide or swap icons on buttons, update times and progress, and show
 * audio/video track selectors in a popup or dialog. The panel appears through start or
 * showControlsWithoutFocus and goes away through close, and each reports the change to the stage
 * listener. The settings button's state comes from two selection flags and is switched off after a
 * delay by a main-looper handler.
 */
package com.lorranix.ngtv.ui.screen.playback

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView

import audio.track.TrackItem
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange

import com.lorranix.ngtv.domain.helpers.EventHelper
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.share.isContainerFor
import com.lorranix.ngtv.ui.screen.ScreenViewContract
import com.lorranix.ngtv.ui.screen.ScreenViewContract.ChannelSelectionListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.PlayerControlListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.PlayerEventListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.ProgramSelectionListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.ScreenCloseListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.ScreenNavigationListener
import com.lorranix.ngtv.ui.screen.ScreenViewContract.ScreenVisibilityListener
import com.lorranix.ngtv.ui.screen.playback.audioVideoSelector.SelectorUtil
import com.lorranix.ngtv.ui.screen.playback.audioVideoSelector.SelectorView
import com.lorranix.ngtv.ui.screen.playback.audioVideoSelector.toSelectorItems

import extensions.bindText
import extensions.setPaddingIfChanged
import app.util2.LogUtils
import app.player.StageController
import toast.ToastHelper
import tv.hls.omegatv.box.R
import video.VideoTrackItem

/**
 * Needs a context that is an Activity wherever requestLandscapeOrientation runs, since the
 * portrait full-screen button calls it.
 */
class PlaybackView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle),
    PlaybackViewContract,
    StageController {

    /**
     * Lets layout inflation use the two-argument form, with defStyle fixed at 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @BindView(R.id.playback_view_btn_previous)
    lateinit var btnPrevious: AppCompatImageButton

    @BindView(R.id.playback_view_btn_rewind)
    lateinit var btnRewind: AppCompatImageButton

    @BindView(R.id.playback_view_btn_play_pause)
    lateinit var btnPlayPause: AppCompatImageButton

    @BindView(R.id.playback_view_btn_forward)
    lateinit var btnForward: AppCompatImageButton

    @BindView(R.id.playback_view_btn_next)
    lateinit var btnNext: AppCompatImageButton

    @BindView(R.id.playback_view_btn_block)
    lateinit var btnBlock: AppCompatImageButton

    @BindView(R.id.playback_view_btn_favorite)
    lateinit var btnFavorite: AppCompatImageButton

    @BindView(R.id.playback_view_btn_aspect)
    lateinit var btnAspect: AppCompatImageButton

    @BindView(R.id.playback_view_seekbar)
    lateinit var seekBar: CustomSeekBar

    @BindView(R.id.playback_view_btn_live)
    lateinit var btnLive: AppCompatImageButton

    @BindView(R.id.playback_view_tv_start_time)
    lateinit var startTime: TextView

    @BindView(R.id.playback_view_tv_end_time)
    lateinit var endTime: TextView

    @BindView(R.id.playback_view_btn_previous_mediateka)
    lateinit var btnPreviousMediateka: View

    @BindView(R.id.playback_view_btn_next_mediateka)
    lateinit var btnNextMediateka: View

    @BindView(R.id.playback_view_tv_next_mediateka)
    lateinit var btnNextTextMediateka: TextView

    @BindView(R.id.playback_view_tv_previous_mediateka)
    lateinit var btnPreviousTextMediateka: TextView

    /**
     * Bound only so the layout's top line exists as a field; nothing else in this class reads it.
     */
    @BindView(R.id.playback_view_top_line)
    lateinit var view: View

    @BindView(R.id.playback_bt_settings)
    lateinit var btSettingsPlayback: ImageView

    @BindView(R.id.playback_view_live_indicator)
    lateinit var imLiveIndicator: AppCompatImageView

    @BindView(R.id.playback_view_settings_badge)
    lateinit var btSettingsBadgePlayback: TextView

    /**
     * Whether audio track selection is currently possible. Combined with selectingVideo, it
     * decides whether the settings button is usable.
     */
    private var selectingAudio: Boolean = false
    /**
     * Whether video track selection is currently possible. The settings button stays enabled while
     * either flag is true.
     */
    private var selectingVideo: Boolean = false

    /**
     * Listeners start as null and every call on them uses ?., so events before a listener is set
     * are dropped silently.
     */
    private var playbackControlListener: PlayerControlListener? = null
    private var mediatekaControlListener: ScreenNavigationListener? = null
    private var channelActionListener: PlayerEventListener? = null
    private var channelNavigationListener: ScreenVisibilityListener? = null

    private var stageChangeListener: StageController.OnStageChangedListener? = null

    /**
     * At most one track popup is kept. Each new selector dismisses the previous one first.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Holds the last error-selector dialog, so a second one is not opened while it is still
     * showing.
     */
    private var dialog: Dialog? = null
    /**
     * Called from both selectors on any user event, with whatever object the caller registered.
     */
    var anyTouchEventListener: ScreenCloseListener? = null

    /**
     * Shows the content description of the focused child. It is found in init and may be null if
     * the layout lacks the view.
     */
    var tvDescriptionFocusedView: TextView? = null
    var bottomLinePort: View? = null

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. It gates seek callbacks to
     * real touch drags.
     */
    var isDragging = false

    /**
     * Starts as true so that the first setEnablePlaybackSetting(false) call in init counts as a
     * change and schedules the disable.
     */
    private var playbackSettingEnabled = true

    /**
     * Appended after the playback time. It is " / " in portrait and empty otherwise, so portrait
     * shows "time / duration" in one line.
     */
    private var timeSeparator: String = ""

    private val msgKeepAlive = 1
    private val msgShowControls = 2
    private val msgDisableSettings = 3

    /**
     * Delay before a requested disable of the settings button takes effect. An enable arriving
     * within this window cancels it, so quick off/on toggles never flicker.
     */
    private val settingsDelayMillis = 800L

    // Disables the settings button once the delayed message arrives
    private val handler: Handler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            // These two message codes are accepted and consumed without doing anything.
            msgKeepAlive, msgShowControls-> {
            }
            msgDisableSettings -> {
                btSettingsPlayback.isEnabled = false
                btSettingsPlayback.isFocusable = false
                btSettingsPlayback.alpha = 0.4f
            }
            else -> {
                // Returning false lets Handler fall back to its own handleMessage for unknown
                // codes.
                return@Handler false
            }
        }

        return@Handler true
    }

    init {
        inflate(context, R.layout.playback_view, this).let {
            // The binding must come before the calls below, which all touch bound views.
            ButterKnife.bind(this, it)
            // The panel starts with the live button gone and the live indicator dimmed.
            showLiveIndicatorDisabled()
            setupListeners()
            // The full-screen button and the time separator are set up only when the view is
            // created in portrait. A later rotation does not rerun this block.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                timeSeparator = " / "
                it.findViewById<View>(R.id.playback_view_btn_full_screen)?.setOnClickListener {
                    requestLandscapeOrientation()
                }
            }
            // Schedules the settings button to be greyed out after settingsDelayMillis until audio
            // or video selection is enabled.
            setEnablePlaybackSetting(false)

            tvDescriptionFocusedView = it.findViewById(R.id.playback_view_tv_current_focus_description)
            // Looked up on this view rather than the inflated root; both search the same tree
            // since the layout is inflated into this.
            bottomLinePort = findViewById(R.id.playback_view_bottom_line)
        }
    }

    /**
     * The live indicator is at 0.3 alpha while the live button is available or at startup, and at
     * full alpha once hideLiveButton runs.
     */
    private fun showLiveIndicatorDisabled() {
        hideView(btnLive)
        imLiveIndicator.alpha = 0.3f
    }

    /**
     * Greys the view out but keeps it in layout, so neighbouring buttons do not shift.
     */
    private fun disableView(view: View) {
        view.isEnabled = false
        view.isFocusable = false
        view.alpha = 0.50f
    }

    /**
     * Same as disableView plus GONE. Because it also disables, a later showEnabledView passes its
     * isEnabled check and brings the view back.
     */
    private fun hideView(view: View) {
        view.isEnabled = false
        view.isFocusable = false
        view.alpha = 0.50f
        view.visibility = GONE
    }

    /**
     * Acts only on a disabled view. Calling it on an enabled button leaves focus and alpha
     * untouched, so repeated refreshes never drop the user's focus.
     */
    private fun enableView(view: View) {
        if (!view.isEnabled) {
            view.isEnabled = true
            view.isFocusable = true
            view.clearFocus()
            view.alpha = 1.0f
        }
    }

    /**
     * Like enableView, but also makes the view visible. A view that is enabled but not visible is
     * left as it is.
     */
    private fun showEnabledView(view: View) {
        if (!view.isEnabled) {
            view.isEnabled = true
            view.isFocusable = true
            view.clearFocus()
            view.alpha = 1.0f
            view.visibility = VISIBLE
        }
    }

    /**
     * Only a real change does anything, so repeated calls with the same value never stack delayed
     * messages.
     */
    private fun setEnablePlaybackSetting(value: Boolean) {
        if (playbackSettingEnabled != value) {
            playbackSettingEnabled = value

            if (!playbackSettingEnabled) {
                // The disable is deferred by settingsDelayMillis and carried out by the handler
                // callback above.
                handler.sendEmptyMessageDelayed(msgDisableSettings, settingsDelayMillis)
            } else {
                // Cancels a disable still pending from an earlier false call, so enable wins when
                // both happen within the delay.
                if (handler.hasMessages(msgDisableSettings)) {
                    handler.removeMessages(msgDisableSettings)
                }
                // Focus is read before isFocusable is changed; clearFocus is then called only when
                // the button did not already hold focus.
                val hasFocus = btSettingsPlayback.hasFocus()
                btSettingsPlayback.isFocusable = true
                btSettingsPlayback.isEnabled = true
                btSettingsPlayback.alpha = 1.0f
                if (!hasFocus) {
                    btSettingsPlayback.clearFocus()
                }
            }
        }
    }

    /**
     * Example: audio false while video true still passes true, so the settings button stays
     * enabled.
     */
    private fun setEnableSelectAudio(value: Boolean) {
        selectingAudio = value
        setEnablePlaybackSetting(value || selectingVideo)
    }

    private fun setEnableSelectVideo(value: Boolean) {
        selectingVideo = value
        setEnablePlaybackSetting(value || selectingAudio)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // Enter or D-pad center on the forward button goes straight to the control listener.
        // Returning true consumes the key so no other handling runs.
        btnForward.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                playbackControlListener?.onVolumeChanged(0)
                return@setOnKeyListener true
            }

            false
        }
        // The rewind button handles confirm keys the same way, calling onQualityChanged(0).
        btnRewind.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                playbackControlListener?.onQualityChanged(0)
                return@setOnKeyListener true
            }

            false
        }

        // Touch input on rewind and forward is routed through RepeatTouchListener with the same
        // listener calls as the key handlers.
        btnRewind.setOnTouchListener(RepeatTouchListener(400, 100) {
            playbackControlListener?.onQualityChanged(0)
        })

        btnForward.setOnTouchListener(RepeatTouchListener(400, 100) {
            playbackControlListener?.onVolumeChanged(0)
        })

        // Left and right on the focused seek bar are consumed here, so its own step-by-key
        // progress change never happens; other keys fall through.
        seekBar.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        playbackControlListener?.onQualityChanged(0)
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        playbackControlListener?.onVolumeChanged(0)
                        return@setOnKeyListener true
                    }
                }
            }

            false
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress changes from code (setProgress, the animator) are ignored; only a user
                // drag reports seeks.
                if (isDragging && fromUser) playbackControlListener?.onSeek(progress, true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // isDragging is cleared before the listener call, so any progress callback it
                // triggers is not reported as a seek.
                isDragging = false
                playbackControlListener?.onFullscreenToggled()
            }
        })
    }

    /**
     * Shows the panel and gives focus to play/pause, or to next when play/pause is disabled, then
     * raises it above siblings and reports the stage as shown.
     */
    override fun start() {
        seekBar.setCanTakeFocus(true)
        visibility = View.VISIBLE

        if (btnPlayPause.isEnabled) {
            btnPlayPause.requestFocus()
        } else {
            btnNext.requestFocus()
        }
        this.bringToFront()
        stageChangeListener?.onStageChanged(true)
    }

    override fun disableAspectButton() {
        disableView(btnAspect)
    }

    fun disableForwardButton() {
        disableView(btnForward)
    }

    override fun disableFavoriteButton() {
        disableView(btnFavorite)
    }

    /**
     * Focus moves to play/pause first when the live or forward button holds it, so focus is not
     * left on a button that is about to disappear.
     */
    fun hideLiveButton() {
        if (btnLive.hasFocus() || btnForward.hasFocus()) {
            btnPlayPause.requestFocus()
        }
        hideView(btnLive)
        // Full alpha on the indicator marks the state where the live button is hidden.
        imLiveIndicator.alpha = 1.0f
    }

    override fun enableAspectButton() {
        enableView(btnAspect)
    }

    fun enableForwardButton() {
        enableView(btnForward)
    }

    override fun enableFavoriteButton() {
        enableView(btnFavorite)
    }

    /**
     * Uses isShown, which is true only when this view and all its ancestors are visible and
     * attached, not just this view's own visibility.
     */
    override fun isActive(): Boolean = isShown

    /**
     * Also dismisses any track popup, so it does not stay over a hidden panel. An open error
     * dialog is left alone.
     */
    override fun close() {
        seekBar.setCanTakeFocus(false)
        visibility = View.GONE
        popupWindow?.dismiss()
        stageChangeListener?.onStageChanged(false)
    }

    fun showLiveButton() {
        showEnabledView(btnLive)
        imLiveIndicator.alpha = 0.3f
    }

    /**
     * Lets the framework pick the next view, then hides the focus description when the
     * isContainerFor extension returns false for the result.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val focusedView = super.focusSearch(focused, direction)
        if (!isContainerFor(focusedView)) {
            tvDescriptionFocusedView?.visibility = View.INVISIBLE
        }
        return focusedView
    }

    override fun onDetachedCleanup() {
    }

    override fun resetSeekBar() {
        seekBar.reset()
    }

    override fun getChannelActionListener(): PlayerEventListener? {
        return channelActionListener
    }

    override fun setChannelActionListener(channelActionListener: PlayerEventListener) {
        this.channelActionListener = channelActionListener
    }

    override fun setChannelNavigationListener(channelNavigationListener: ScreenVisibilityListener) {
        this.channelNavigationListener = channelNavigationListener
    }

    fun setMediatekaControlListener(listener: ScreenNavigationListener?) {
        this.mediatekaControlListener = listener
    }

    override fun setPlaybackControlListener(listener: PlayerControlListener?) {
        this.playbackControlListener = listener
    }

    override fun setDurationString(durationTime: String) {
        endTime.text = durationTime
    }

    /**
     * The description update is posted 100 ms later instead of run at once. The panel's own
     * isFocused state is then read after the change has settled.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        postDelayed({ updateFocusDescription(focused) }, 100)
    }

    /**
     * The label is shown when the focused child has a non-blank description or when this panel
     * itself holds focus. The text is set even when it is null, which clears it.
     */
    private fun updateFocusDescription(focused: View?) {
        tvDescriptionFocusedView?.let {
            it.visibility =
                if (!focused?.contentDescription.isNullOrBlank() || isFocused) View.VISIBLE
                else View.INVISIBLE
        }
        tvDescriptionFocusedView?.text = focused?.contentDescription
    }

    /**
     * The label is ignored; only the flag affects the settings button.
     */
    override fun setAudioSelectionEnabled(label: String, value: Boolean) {
        setEnableSelectAudio(value)
    }

    override fun setBlocked(blocked: Boolean) {
        if (blocked) {
            btnBlock.setImageResource(R.drawable.ic_padlock)
        } else {
            btnBlock.setImageResource(R.drawable.ic_padlock_unlock)
        }
    }

    override fun setFavorite(favorite: Boolean) {
        if (favorite) {
            btnFavorite.setImageResource(R.drawable.ic_bookmark_shape)
        } else {
            btnFavorite.setImageResource(R.drawable.ic_bookmark_border)
        }
    }

    /**
     * One value applies to favorite, block and aspect alike; any value other than VISIBLE disables
     * all three.
     */
    override fun setChannelActionsVisibility(visibility: Int) {
        setFavoriteBlockAspectVisibility(
            visibility,
            visibility,
            visibility
        )
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE and GONE, disables both buttons rather
     * than hiding them.
     */
    override fun setChannelNavigationVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            enableView(btnPrevious)
            enableView(btnNext)
        } else {
            disableView(btnPrevious)
            disableView(btnNext)
        }
    }

    override fun setCurrentlyPlaying(currentlyPlaying: Boolean) {
        if (currentlyPlaying) {
            btnPlayPause.setImageResource(R.drawable.pause_button)
        } else {
            btnPlayPause.setImageResource(R.drawable.play_button)
        }
    }

    override fun setLiveProgress(progress: Int) {
        seekBar.setLiveProgress(progress)
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        this.stageChangeListener = listener
    }

    /**
     * Seeking follows the same flag as the play/pause, rewind and forward buttons.
     */
    override fun setPlaybackControlsVisibility(visibility: Int) {
        seekBar.setSeekEnabled(visibility == View.VISIBLE)

        if (visibility == View.VISIBLE) {
            enableView(btnPlayPause)
            enableView(btnRewind)
            enableView(btnForward)
        } else {
            disableView(btnPlayPause)
            disableView(btnRewind)
            disableView(btnForward)
        }
    }

    /**
     * The parameter is shadowed. The caller's value is used only while the live button is visible;
     * otherwise the progress row is forced to VISIBLE. For example, a GONE call with the live
     * button gone keeps the bar shown and its texts intact.
     */
    override fun setPlaybackProgressVisibility(visibility: Int) {
        val visibility = if (btnLive.visibility == View.VISIBLE) {
            visibility
        } else {
            View.VISIBLE
        }
        seekBar.visibility = visibility
        startTime.visibility = visibility
        endTime.visibility = visibility

        // Hiding also clears both time texts and zeroes progress, so stale values do not reappear
        // when the row is shown again.
        if (visibility != View.VISIBLE) {
            endTime.text = null
            startTime.text = null
            seekBar.progress = 0
        }
    }

    override fun setProgress(progress: Int) {
        seekBar.progress = progress
    }

    /**
     * Animates the seek bar's progress property from its current value to the target over 1000 ms
     * with a decelerating curve. No animation starts when the value is already there.
     */
    fun setProgressAnimate(progress: Int) {
        if (seekBar.progress != progress) {
            ObjectAnimator.ofInt(seekBar, "progress", seekBar.progress, progress).apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

    /**
     * Example: in portrait, "01:20" becomes "01:20 / ", which reads together with the duration
     * text next to it.
     */
    override fun setTimeString(playbackTime: String) {
        startTime.text = playbackTime
        startTime.append(timeSeparator)
    }

    /**
     * The visible flag also decides whether video selection keeps the settings button enabled.
     */
    override fun setVideoResolutionInfo(row: Int, change: Boolean, visible: Boolean) {
        setEnableSelectVideo(visible)

        // The plural form is chosen by row * row, while row itself is the format argument. For
        // example, row 3 selects the form for 9 and prints 3.
        context.resources.getQuantityString(
            if (change) R.plurals.auto_video_resolution_on else R.plurals.auto_video_resolution_off,
            row * row,
            row
        ).also { btSettingsBadgePlayback.bindText(it) }
    }

    /**
     * Sets the previous/next buttons from the row position: both hidden when switching is off or
     * there is a single row, only previous at the first row, only next at the last row, and both
     * otherwise.
     */
    fun updateNavigationButtons(
        switchFromCurrentIsEnable: Boolean,
        isLastPositionRows: Boolean,
        isFirstPositionRows: Boolean
    ) {
        // The live button is always removed and made unfocusable here, whatever the flags are.
        btnLive.visibility = GONE
        btnLive.isFocusable = false
        if (!switchFromCurrentIsEnable) {
            btnNext.visibility = INVISIBLE
            btnPrevious.visibility = INVISIBLE
        } else if (isLastPositionRows && isFirstPositionRows) {
            btnNext.visibility = INVISIBLE
            btnPrevious.visibility = INVISIBLE
        } else if (!isLastPositionRows && isFirstPositionRows) {
            btnNext.visibility = INVISIBLE
            btnPrevious.visibility = VISIBLE
            // Focus is cleared on each button made visible so none of them keeps an old focus
            // state.
            btnPrevious.clearFocus()
        } else if (isLastPositionRows && !isFirstPositionRows) {
            btnNext.visibility = VISIBLE
            btnNext.clearFocus()
            btnPrevious.visibility = INVISIBLE
        } else {
            btnNext.visibility = VISIBLE
            btnNext.clearFocus()
            btnPrevious.visibility = VISIBLE
            btnPrevious.clearFocus()
        }
        // The progress row is forced visible and reset, then the bottom line gets bottom padding
        // equal to the large icon size.
        setPlaybackProgressVisibility(VISIBLE)
        resetSeekBar()
        bottomLinePort?.setPaddingIfChanged(bottom = resources.getDimensionPixelSize(R.dimen.icon_size_large))
    }

    // mediateka
    override fun setPrevNextEpisodeMediateka(prevNextEpisodeMediateka: Pair<MediatekaProgram?, MediatekaProgram?>) {
        // Each call logs the pair under the "test_epg" tag.
        LogUtils.log("test_epg", "setPrevNextEpisodeMediateka $prevNextEpisodeMediateka")

        // The channel previous/next buttons are shown when the matching side of the pair is null,
        // and hidden when an episode exists there.
        if (prevNextEpisodeMediateka.first == null) {
            btnPrevious.visibility = VISIBLE
        } else {
            btnPrevious.visibility = GONE
        }

        if (prevNextEpisodeMediateka.second == null) {
            btnNext.visibility = VISIBLE
        } else {
            btnNext.visibility = GONE
        }

        // The live button is removed whenever either side holds an episode.
        if ((prevNextEpisodeMediateka.first != null) || (prevNextEpisodeMediateka.second != null)) {
            btnLive.visibility = GONE
        }

        // Label and content description come from the same call. The description is what
        // updateFocusDescription later shows.
        btnPreviousTextMediateka.text = prevNextEpisodeMediateka.first?.getNameSeasonAndEpisode()
        btnPreviousMediateka.contentDescription = prevNextEpisodeMediateka.first?.getNameSeasonAndEpisode()

        btnNextTextMediateka.text = prevNextEpisodeMediateka.second?.getNameSeasonAndEpisode()
        btnNextMediateka.contentDescription = prevNextEpisodeMediateka.second?.getNameSeasonAndEpisode()

        // The season line is shown only when that side is a MediatekaEpisode with a non-null
        // season title; otherwise it is GONE with empty text.
        btnPreviousMediateka.findViewById<TextView>(R.id.playback_view_tv_previous_mediateka_season)?.let { textSeason ->
            val seasonTitle = (prevNextEpisodeMediateka.first as? MediatekaEpisode)?.seasonTitle
            textSeason.visibility = if (seasonTitle != null) VISIBLE else GONE
            textSeason.text = seasonTitle ?: ""
        }
        btnNextMediateka.findViewById<TextView>(R.id.playback_view_tv_next_mediateka_season)?.let { textSeason ->
            val seasonTitle = (prevNextEpisodeMediateka.second as? MediatekaEpisode)?.seasonTitle
            textSeason.visibility = if (seasonTitle != null) VISIBLE else GONE
            textSeason.text = seasonTitle ?: ""
        }

        // An episode button is visible only for a non-null program that is not NullProgram.
        // Otherwise it is INVISIBLE, keeping its place in the layout.
        btnPreviousMediateka.visibility = if ( (prevNextEpisodeMediateka.first != null) && ( !(prevNextEpisodeMediateka.first is MediatekaProgram.NullProgram) ) ) {
            VISIBLE
        } else {
            INVISIBLE
        }

        btnNextMediateka.visibility = if ( (prevNextEpisodeMediateka.second != null) && ( !(prevNextEpisodeMediateka.second is MediatekaProgram.NullProgram) ) ) {
            VISIBLE
        } else {
            INVISIBLE
        }
    }
    // mediateka

    fun showAllNavigationButtons() {
        btnLive.visibility = VISIBLE
        btnNext.visibility = VISIBLE
        btnPrevious.visibility = VISIBLE
        bottomLinePort?.setPaddingIfChanged(bottom = 0)
    }

    override fun showAudioTrackSelectorByError(
        trackAudio: List<TrackItem>,
        selectItemListener: ChannelSelectionListener
    ) {
        // Any track popup is closed first so the error dialog is not stacked on top of it.
        popupWindow?.dismiss()
        // A new dialog is built only when none exists or the last one is no longer showing.
        // Repeated calls while it is open do nothing.
        if (dialog == null || dialog?.isShowing == false) {
            // This local shadows the field. It is assigned after create and captured by the
            // dismiss callback, which closes it, and by the selection callback, which dismisses
            // both the field's dialog and this one.
            var dialog: Dialog? = null
            val selectorView = SelectorView(context).apply {
                // After dismissal the dialog is closed 200 ms later, through the view's message
                // queue.
                dismissCallback = {
                    this@PlaybackView.postDelayed({
                        dialog?.dismiss()
                    }, 200)
                }
                // After a selection, the caller's listener and the channel action listener are
                // told, then both the stored and the local dialog are dismissed.
                selectedCallback = {
                    val track = it.getItem() as TrackItem
                    selectItemListener.onChannelSelected(track)
                    channelActionListener?.onVideoFormatChanged(track.track)
                    this@PlaybackView.dialog?.dismiss()
                    dialog?.dismiss()
                }
                anyEventCallback = {
                    anyTouchEventListener?.onClose()
                }
            }
            val selectorItems = trackAudio.toSelectorItems()
            selectorView.setItems(selectorItems.toMutableList())
            // The title view is taken from the selector's own layout and shown with the "audio
            // track unavailable" message.
            selectorView.findViewById<TextView>(R.id.title_dialog).apply {
                visibility = VISIBLE
                setText(R.string.dialog_msg_audio_track_is_unavailable)
            }
            // Falls back to fresh params when the selector has none yet. Either way the width is
            // forced to MATCH_PARENT and the height to WRAP_CONTENT.
            val params = selectorView.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            selectorView.layoutParams = params

            // Uses a dedicated dialog style. The dialog is shown right after being created.
            dialog = AlertDialog.Builder(context, R.style.DialogSelectorTrackStyle)
                .setView(selectorView)
                .create()
                .apply {
                    show()
                }
            // Stored on the field so the isShowing check at the top can see it on the next call.
            this.dialog = dialog
        }
    }

    /**
     * Sends the timeshift error text through EventHelper.notify with the fixed flags and a 0
     * argument shown here.
     */
    fun showTimeshiftError() {
        resources.getString(R.string.timeshift_error2)
            .also { EventHelper.notify(it, EventHelper.TypeNotification.INFORMATION, true, false, true, 0) }
    }

    /**
     * The object returned by ToastHelper.error for a 3000 duration is centered on screen and then
     * shown.
     */
    override fun showAudioTrackChangedToast() {
        context.resources.getString(R.string.audiotrack_changed)
            .let {
                ToastHelper.error(
                    context, it, 3000,
                    false
                )
            }
            .apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
    }

    override fun showVideoAndAudioTrackSelector(
        trackAudio: List<TrackItem>,
        trackVideo: List<VideoTrackItem>,
        selectAudioListener: ChannelSelectionListener,
        selectVideoListener: ProgramSelectionListener
    ) {
        // Replaces any earlier popup, so the field always refers to the one on screen.
        popupWindow?.dismiss()

        // The four lambdas handle audio selection, video selection, delayed dismissal and any user
        // event. Both selection paths notify the caller and the channel action listener before
        // closing the popup.
        popupWindow = SelectorUtil.createPopupWindow(
            context,
            trackAudio,
            trackVideo,
            {
                selectAudioListener.onChannelSelected(it)
                channelActionListener?.onVideoFormatChanged(it.track)
                popupWindow?.dismiss()
            },
            {
                selectVideoListener.onProgramSelected(it)
                channelActionListener?.onFormatChanged(it.format)
                popupWindow?.dismiss()
            },
            {
                // Dismissal is delayed by 200 ms through this view's message queue instead of
                // happening inside the callback.
                postDelayed({
                    popupWindow?.dismiss()
                }, 200)
            },
            {
                anyTouchEventListener?.onClose()
            }
        )

        // In landscape the popup is anchored to the settings button. In portrait it is placed at
        // the end edge of this panel.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popupWindow?.showAsDropDown(btSettingsPlayback, 0, 0, Gravity.TOP)
        } else {
            popupWindow?.showAtLocation(this, Gravity.END, 0, 0)
        }
    }

    /**
     * Despite the parameter names, non-VISIBLE values disable each button instead of hiding it.
     */
    override fun setFavoriteBlockAspectVisibility(
        favouriteVisibility: Int,
        blockVisibility: Int,
        aspectVisibility: Int
    ) {
        if (favouriteVisibility == VISIBLE) {
            enableView(btnFavorite)
        } else {
            disableView(btnFavorite)
        }

        if (blockVisibility == VISIBLE) {
            enableView(btnBlock)
        } else {
            disableView(btnBlock)
        }

        if (aspectVisibility == VISIBLE) {
            enableView(btnAspect)
        } else {
            disableView(btnAspect)
        }
    }

    @OnClick(R.id.playback_view_btn_previous)
    internal fun onPreviousBtnClick() {
        channelNavigationListener?.onHide()
    }

    @OnClick(R.id.playback_view_btn_next)
    internal fun onNextBtnClick() {
        channelNavigationListener?.onShow()
    }

    @OnClick(R.id.playback_view_btn_block)
    internal fun onBlockBtnClick() {
        channelActionListener?.onStarted()
    }

    @OnClick(R.id.playback_view_btn_aspect)
    internal fun onAspectBtnClick() {
        channelActionListener?.onEnded()
    }

    @OnClick(R.id.playback_view_btn_favorite)
    internal fun onFavoriteBtnClick() {
        channelActionListener?.onBuffering()
    }

    @OnClick(R.id.playback_view_btn_play_pause)
    internal fun onPlayPauseBtnClick() {
        playbackControlListener?.onPlay()
    }

    @OnClick(R.id.playback_bt_settings)
    internal fun onClickPlaybackSettings() {
        playbackControlListener?.onPause()
    }

    @OnClick(R.id.playback_view_btn_live)
    internal fun onLiveBtnClick() {
        playbackControlListener?.onStop()
    }

    @OnClick(R.id.playback_view_btn_next_mediateka)
    internal fun onNextMediateka() {
        mediatekaControlListener?.onNextEpisode()
    }

    /**
     * The selected state follows focus, which the button's drawable can use to look highlighted.
     */
    @OnFocusChange(R.id.playback_view_btn_next_mediateka)
    internal fun onFocusNextMediateka(hasFocus: Boolean) {
        btnNextMediateka.isSelected = hasFocus
    }


    @OnClick(R.id.playback_view_btn_previous_mediateka)
    internal fun onPreviousMediateka() {
        mediatekaControlListener?.onPreviousEpisode()
    }

    @OnFocusChange(R.id.playback_view_btn_previous_mediateka)
    internal fun onFocusPreviousMediateka(hasFocus: Boolean) {
        btnPreviousMediateka.isSelected = hasFocus
    }

    /**
     * Removes every pending message, including a scheduled settings disable, so the settings
     * button stays in its current state.
     */
    fun cancelPendingMessages() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Same as start, except no button is asked to take focus.
     */
    fun showControlsWithoutFocus() {
        seekBar.setCanTakeFocus(true)
        visibility = View.VISIBLE
        bringToFront()
        stageChangeListener?.onStageChanged(true)
    }

    /**
     * The context is cast to Activity, so this throws ClassCastException for any other context.
     */
    fun requestLandscapeOrientation() {
        (context as Activity).requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    /** Whether the playback panel is shown. */
    fun isOpened(): Boolean = isActive()

    /** Shows the playback panel with focus on its main button. */
    fun open() = start()

    /** Shows the playback panel without moving the focus. */
    fun showControls() = showControlsWithoutFocus()
}

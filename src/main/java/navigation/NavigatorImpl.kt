package navigation

import app.contract.MainNavigationView
import app.contract.PlayerController
import app.player.StageController
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter
import com.lorranix.ngtv.ui.clock.ClockContract
import com.lorranix.ngtv.ui.homemenu.HomeMenuPresenter
import com.lorranix.ngtv.ui.main.PlaybackContract
import com.lorranix.ngtv.ui.screen.ScreenContract
import com.lorranix.ngtv.ui.selector.SelectorOfChannelContract

/**
 * The navigator of the live TV screen: it decides which of the stages drawn over the picture is
 * open, so that at most one of them is shown at a time. Its callers (PlaybackKeyHandler, the swipes
 * and taps of ScreenView, PlaybackActivity, the "watch now" actions) read the stages through the
 * PlayerController names:
 *
 * - the channel menu (MainNavigationView, which also holds Mediateka and Renvoria, left key or
 *   swipe right): [isPlaying], opened by [resume], closed by [stop], its drawer by [hideControls];
 * - the home menu (right key or swipe left): [isLive], opened by [reset], closed by [seekForward];
 * - the screen overlay with the channel info and controls (OK key or a tap): [isFullscreen], opened
 *   by [release], flipped by [toggleFullscreen];
 * - the channel number selector (digit keys): [isBuffering], opened by [pause];
 * - [isLocked]: one of them is open; [play] goes back to the bare picture (back key, a tap while a
 *   stage is open, a new intent, leaving the screen) and [showControls] does so and then shows the
 *   overlay with what has just started playing.
 *
 * The clock is shown while a stage is open. Listeners hear [PlayerController.PlayerListener.onStop]
 * when the first stage opens over the picture and [PlayerController.PlayerListener.onPlay] when the
 * picture is bare again.
 *
 * The constructor takes mediatekaPresenter before renvoriaPresenter (see AppModule.provideNavigator).
 */
class NavigatorImpl(
    private val channelsMenu: MainNavigationView,
    private val screenPresenter: ScreenContract.Presenter,
    private val homeMenuPresenter: HomeMenuPresenter,
    private val selectorPresenter: SelectorOfChannelContract.Presenter,
    private val playbackPresenter: PlaybackContract.Presenter,
    private val clockPresenter: ClockContract.Presenter,
    private val mediatekaPresenter: MediatekaPresenter,
    private val renvoriaPresenter: RenvoriaPresenter,
    private val filmOnTvController: FilmOnTvController
) : PlayerController {

    companion object {
        /** Stage codes taken by [restoreState]. */
        const val STAGE_NONE = 0
        const val STAGE_CHANNELS = 1
        const val STAGE_HOME = 2
        const val STAGE_SCREEN = 3
        const val STAGE_SELECTOR = 4
    }

    private val listeners = LinkedHashSet<PlayerController.PlayerListener>()
    private var stageShown = false

    private val stageListener = object : StageController.OnStageChangedListener {
        override fun onStageChanged(isStaging: Boolean) {
            onStagesChanged()
        }
    }

    init {
        bindStageListeners()
    }

    /**
     * The presenters hand the listener on to their views when these are bound, so it is set again
     * each time the screen starts (see [toggleFullscreen]). The playback presenter takes no
     * listener.
     */
    private fun bindStageListeners() {
        channelsMenu.setOnStageChangedListener(stageListener)
        screenPresenter.setOnStageChangedListener(stageListener)
        homeMenuPresenter.setOnStageChangedListener(stageListener)
        selectorPresenter.setOnStageChangedListener(stageListener)
    }

    private fun onStagesChanged() {
        val shown = isLocked
        if (shown == stageShown) return
        stageShown = shown
        if (shown) {
            // A menu over a film hides the film's previous/next panel.
            filmOnTvController.resetPrevNextProgram()
            clockPresenter.start()
            listeners.toList().forEach { it.onStop() }
        } else {
            clockPresenter.close()
            listeners.toList().forEach { it.onPlay() }
        }
    }

    /** Closes every stage but [keep] (null closes all). */
    private fun closeStages(keep: Any?) {
        if (keep !== channelsMenu) {
            if (renvoriaPresenter.isActive()) renvoriaPresenter.close()
            if (channelsMenu.isActive()) channelsMenu.close()
        }
        if (keep !== homeMenuPresenter && homeMenuPresenter.isActive()) homeMenuPresenter.close()
        if (keep !== screenPresenter && screenPresenter.isOpened()) screenPresenter.close()
        if (keep !== selectorPresenter && selectorPresenter.isVisible()) selectorPresenter.close()
    }

    override fun restoreState(quality: IntArray?, position: Int) {
        // position is one of the STAGE_ codes; the picture is made bare first.
        closeStages(null)
        when (position) {
            STAGE_CHANNELS -> resume()
            STAGE_HOME -> reset()
            STAGE_SCREEN -> release()
            STAGE_SELECTOR -> pause()
        }
        onStagesChanged()
    }

    /** The channel number selector is open. */
    override fun isBuffering(): Boolean = selectorPresenter.isVisible()

    /** The player has nothing ready on screen, so the overlay keeps the keys to itself. */
    override fun isMuted(): Boolean = !playbackPresenter.isReady()

    /** The home menu is open. */
    override fun isLive(): Boolean = homeMenuPresenter.isActive()

    /** The channel menu (with Mediateka and Renvoria) is open. */
    override fun isPlaying(): Boolean = channelsMenu.isActive() || renvoriaPresenter.isActive()

    override fun addListener(listener: PlayerController.PlayerListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PlayerController.PlayerListener) {
        listeners.remove(listener)
    }

    /** Back to the bare picture. */
    override fun play() {
        closeStages(null)
        onStagesChanged()
    }

    /** Opens the channel number selector. */
    override fun pause() {
        closeStages(selectorPresenter)
        selectorPresenter.show()
        onStagesChanged()
    }

    /** Closes the channel menu. */
    override fun stop() {
        if (renvoriaPresenter.isActive()) renvoriaPresenter.close()
        channelsMenu.close()
        onStagesChanged()
    }

    /** Opens the screen overlay (channel info and controls). */
    override fun release() {
        closeStages(screenPresenter)
        screenPresenter.open()
        onStagesChanged()
    }

    /** Some stage is open over the picture. */
    override fun isLocked(): Boolean =
        channelsMenu.isActive() || renvoriaPresenter.isActive() || mediatekaPresenter.isActive() ||
            homeMenuPresenter.isActive() || screenPresenter.isOpened() || selectorPresenter.isVisible()

    /** Mediateka or Renvoria is browsed over the picture. */
    override fun isScrubbing(): Boolean = mediatekaPresenter.isActive() || renvoriaPresenter.isActive()

    /** Back to the picture, then the overlay shows what has just started playing. */
    override fun showControls() {
        closeStages(screenPresenter)
        screenPresenter.open()
        onStagesChanged()
    }

    /** Closes the channel menu's drawer. */
    override fun hideControls() {
        channelsMenu.closeDrawer()
        onStagesChanged()
    }

    /** Opens the channel menu. */
    override fun resume() {
        closeStages(channelsMenu)
        channelsMenu.start()
        onStagesChanged()
    }

    /** Closes the home menu. */
    override fun seekForward() {
        homeMenuPresenter.close()
        onStagesChanged()
    }

    /** The screen overlay is open. */
    override fun isFullscreen(): Boolean = screenPresenter.isOpened()

    /**
     * Called as the screen starts: sets the stage listeners again on the views just bound, then
     * flips the screen overlay.
     */
    override fun toggleFullscreen() {
        bindStageListeners()
        if (screenPresenter.isOpened()) screenPresenter.close() else release()
        onStagesChanged()
    }

    /** Opens the home menu. */
    override fun reset() {
        closeStages(homeMenuPresenter)
        homeMenuPresenter.start()
        onStagesChanged()
    }
}

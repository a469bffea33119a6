/*
 * Drives the TV playback screen by subscribing to the playlist, timeshift, EPG, preference,
 * parental-control and playback-stop streams. It turns each new current channel into one display
 * choice on the view: a locked preview, a paid preview, a remembered film, a plain show, or a
 * restore of saved playback. A channel emission is first recorded on the io scheduler by
 * setCurrentChannelLast and updateSeenDotRenvoria, then applied on the ui scheduler by
 * setCurrentChannel before playCurrentChannel runs. Film items take their own path: favorites and
 * blocks go to the Renvoria repository, next and previous go to the serial controller, and the
 * watched position is saved as a seen dot. onBindView starts the subscriptions, and unbindView and
 * release dispose them.
 */
package com.lorranix.ngtv.ui.screen

import android.util.Log
import com.google.android.exoplayer2.Format
import com.google.gson.Gson
import com.lorranix.common.android.ext.debounceFirst
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.common.device.DeviceType
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.core.session.SessionType
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.playback.PlaybackPersistState
import com.lorranix.ngtv.data.models.playback.ProgramPersistStateContainer
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.domain.helpers.EventHelper
import com.lorranix.ngtv.domain.helpers.MediaSessionHelper
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.player.RenvoriaSerialController
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.ui.screen.playback.PlaybackController
import app.contract.PlaylistPresenter
import app.contract.PlayProgramRequest
import app.contract.PreferenceStore
import app.contract.TimeshiftController
import extensions.disposeQuietly
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.logging.AppLogging
import app.logging.Logger
import messages.toast
import app.player.StageController
import schedulers.SchedulerProvider
import app.prefs2.AppPreferences
import tv.hls.omegatv.box.R

class ScreenPresenter(
    private val channelsInteractor: PlaylistPresenter,
    private val timeshiftInteractor: TimeshiftController,
    private val catchUpManager: CatchUpManager,
    private val epgHolder: EpgHolder,
    private val schedulerProvider: SchedulerProvider,
    private val parentalControlManager: ParentalControlManager,
    private val sharedPrefManager: PreferenceStore,
    private val sessionManager: SessionManager,
    private val authConfig: AuthConfig,
    private val deviceConfig: DeviceConfigHolder,
    private val appAnalytics: AppAnalytics,
    private val playbackController: PlaybackController,
    private val renvoriaInteractor: RenvoriaInteractor,
    private val renvoriaSerialController: RenvoriaSerialController,
    private val filmOnTvController: FilmOnTvController,
    private val appStorage: AppPreferences
) : ScreenContract.Presenter(), ScreenView2.ScreenViewListener {
    /**
     * Holds the current category's channels for next/previous navigation. It is replaced by
     * setCurrentCategoryChannelsList and emptied by resetChannels.
     */
    private var channels = ArrayList<ChannelItem>()

    /**
     * Every display decision reads this channel. It is assigned on the ui scheduler by
     * setCurrentChannel and reset to the empty channel by resetChannels.
     */
    private var currentChannel: ChannelItem = ChannelItem.emptyChannel()

    /**
     * Written on the io scheduler before the hop to ui, so it can be ahead of currentChannel.
     * After a successful restore it is handed to the view.
     */
    private var currentChannelLast: ChannelItem = ChannelItem.emptyChannel()

    private var isChannelListReset: Boolean = true

    /**
     * Stays null unless the device type is AndroidTv, so every mediaSessionHelper call elsewhere
     * becomes a no-op on other devices.
     */
    private var mediaSessionHelper: MediaSessionHelper? = null

    /**
     * Subscriptions held one by one, not added through addDisposable. unsubscribe disposes them,
     * and playCurrentChannel and onBlockClick replace the play and block ones before each new
     * request.
     */
    private var playChannelDisposable: Disposable? = null
    private var blockDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    private var parentalAccessDisposable: Disposable? = null
    private var promoDaysDisposable: Disposable? = null

    /**
     * Kept here until a view binds. onBindView passes it on, and unbindView clears it from the
     * view.
     */
    private var onStageChangedListener: StageController.OnStageChangedListener? = null

    // Changing the saved state always stops a pending restore retry.
    private var persistStateContainer: ProgramPersistStateContainer? = null
        set(value) {
            field = value
            disposeQuietly(restoreDisposable)
            restoreDisposable = null
        }

    private var lastFilmItem: FilmItem? = null
        set(value) {
            // The preference is written before the field, on every assignment. A null value is
            // also serialized and stored, so clearing the field clears the saved film too.
            appStorage.putString(AppPreferences.lastFilmItemKey, Gson().toJson(value))
            field = value
        }

    private var resetLastFilmJob: Deferred<*>? = null
    private var restoreDisposable: Disposable? = null
    /**
     * The film whose playback position is saved the next time updateSeenDotRenvoria runs.
     */
    private var seenDotFilm: FilmItem? = null

    init {
        if (deviceConfig.deviceConfig.deviceType == DeviceType.AndroidTv) {
            mediaSessionHelper = MediaSessionHelper.obtain()
        }
    }

    // Asks the parental control for access to the current channel and plays it when granted.
    private val playChannelAfterPermissionModeChange: (ChannelItem) -> Unit = debounceFirst(600L) { _: ChannelItem ->
        playChannelDisposable = parentalControlManager.requestAccess(currentChannel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (it) {
                    displayChannel(currentChannel, false)
                    view?.setFavoriteEnabled(false)
                    updateProgram()
                }
            }, {
                AppLogging.getErrorReporter().reportError(it.cause)
            })
    }

    /**
     * Wraps showResumePlayback in debounceFirst with a 1000 ms window, so repeated plain shows of
     * a channel go through that wrapper.
     */
    private val showResumePlaybackDebounce: (ChannelItem) -> Unit =
        debounceFirst(1000L, action = ::showResumePlayback)

    override fun onBindView(view: ScreenView2) {
        // The listeners go to the view before init() subscribes, so the first emissions already
        // reach a view that has them.
        view.setOnStageChangedListener(onStageChangedListener)
        view.setScreenViewListener(this)
        init()
        if (authConfig.disablePromo) {
            view.setPromoEnabled(false)
        } else {
            updatePromoState()
        }
    }

    override fun unbindView() {
        // Only a non-film channel keeps a persist container for a later restore. A film is kept
        // instead as lastFilmItem with its position.
        currentChannel.takeIf { it !is FilmItem }?.let { persistStateContainer = createPersistStateContainer() }
        // displayChannel reads this flag on the next bind to decide whether to reopen the
        // remembered film.
        appStorage.putBoolean(AppPreferences.megogoIsLastFilmItemKey, currentChannel is FilmItem)
        // Cancelled first so a pending 3 s reset cannot null the lastFilmItem that is set on the
        // next line.
        resetLastFilmJob?.cancel()
        // For a film, the current video position is written into it before it is stored. For any
        // other channel the result is null, which clears the stored film.
        lastFilmItem = (currentChannel as? FilmItem)?.apply { positionMs = playbackController.videoPosition }
        updateSeenDotRenvoria()
        seenDotFilm = null
        renvoriaSerialController.release()
        Log.d(tag, "unbindView")
        // Channels are reset before the subscriptions are disposed, so the view is cleared while
        // the state is still consistent.
        resetChannels()
        clearDisposables()
        unsubscribe()
        view?.setOnStageChangedListener(null)
        setView(null)
    }

    /**
     * First saves the position of the previously remembered film, with the video duration divided
     * by 1000, and ignores an IllegalStateException from that save. Then it remembers item if it
     * is a film, or null if it is not. A null item returns early and keeps the old film. On a
     * channel switch this runs with the new channel, so the film being left gets its position
     * saved.
     */
    private fun updateSeenDotRenvoria(item: ChannelItem? = currentChannel) {
        seenDotFilm?.also {
            try {
                renvoriaInteractor.saveSeenDot(
                    it,
                    playbackController.videoPosition,
                    playbackController.videoDuration / 1000
                )
            } catch (ie: IllegalStateException) {
            }
        }
        if (item == null) return
        seenDotFilm = (item as? FilmItem)
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        onStageChangedListener = listener
    }

    private fun setCurrentChannel(channel: ChannelItem) {
        // Catch-up is told about the change only when the channel really differs and it is not a
        // move from one film to another. For example, channel to film notifies it, but film A to
        // film B does not.
        if (currentChannel != channel && (currentChannel !is FilmItem || channel !is FilmItem)) {
            catchUpManager.onChannelChanged(currentChannel, playbackController.buildPersistState())
        }
        currentChannel = channel
    }

    private fun setCurrentChannelLast(channel: ChannelItem) {
        currentChannelLast = channel
    }

    /**
     * Loads the stored position for the current film's id. The favorite flag is applied only if
     * the current channel is still a film with that same id, which guards against a switch while
     * the query runs. Errors are ignored.
     */
    override fun updateRenvoriaPlayback() {
        (currentChannel as? FilmItem)?.also { filmItem: FilmItem ->
            val id = filmItem.id ?: return
            // An id-less film returns before this query.
            renvoriaInteractor.repository.getRenvoriaDb().getPositionById(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSuccess { position ->
                    if (currentChannel is FilmItem) {
                        val channelId = currentChannel.id
                        if (channelId != null && channelId == position.id) {
                            currentChannel.isFavorite = position.favoritesBoolean
                            view?.setFavorite(position.favoritesBoolean)
                        }
                    }
                }
                .subscribe({}, {})
        }
    }

    /**
     * A film toggles its favorite in the repository, flips the local flag and the view, then
     * returns. A non-empty ordinary channel toggles through channelsInteractor and is logged to
     * analytics, and an empty channel is ignored.
     */
    override fun onFavoriteClick() {
        (currentChannel as? FilmItem)?.let {
            renvoriaInteractor.repository.toggleFavoritesByFilmItemId(it.id)
            it.isFavorite = !it.isFavorite
            view?.setFavorite(it.isFavorite)
            return
        }
        if (!currentChannel.isEmptyChannel) {
            val favorite = !currentChannel.isFavorite
            view?.setFavorite(favorite)
            currentChannel.isFavorite = favorite
            channelsInteractor.setCurrentChannelFavorite(favorite)
            appAnalytics.favoriteInteraction(favorite)
        }
    }

    override fun onVideoFormatSelected(format: Format?) {
        // A null format reports a height of 0.
        channelsInteractor.setVideoHeight(format?.height ?: 0)
    }

    override fun onAudioFormatSelected(format: Format?) {
        // Any audio format choice forgets the remembered film, so the next displayChannel no
        // longer reopens it.
        lastFilmItem = null
        channelsInteractor.setAudioLanguage(format?.language)
    }

    override fun onOptionSelected(index: Int) {
        channelsInteractor.selectOption(index)
        appAnalytics.logOptionSelected()
    }

    // Forgets the last film item unless it was replaced during the delay.
    private fun resetDelayRenvoriaPointForRecreate() {
        // The item is captured before the 3000 ms wait. It is cleared only if the same non-null
        // film is still remembered afterwards.
        resetLastFilmJob = MainScope().async {
            val item = lastFilmItem
            delay(3000)
            if (lastFilmItem != null && lastFilmItem == item) {
                lastFilmItem = null
            }
        }
    }

    /**
     * Disposes only the fields held one by one and releases catchUpManager. Subscriptions made
     * through addDisposable are cleared separately by clearDisposables.
     */
    private fun unsubscribe() {
        disposeQuietly(playChannelDisposable)
        playChannelDisposable = null
        disposeQuietly(blockDisposable)
        blockDisposable = null
        disposeQuietly(pendingDisposable)
        pendingDisposable = null
        disposeQuietly(parentalAccessDisposable)
        parentalAccessDisposable = null
        disposeQuietly(promoDaysDisposable)
        promoDaysDisposable = null
        catchUpManager.release()
        disposeQuietly(restoreDisposable)
        restoreDisposable = null
    }

    private fun init() {
        // Everything is torn down first, so binding again does not stack duplicate subscriptions.
        unsubscribe()
        clearDisposables()
        // Each emission goes first through setCurrentChannelLast and updateSeenDotRenvoria on the
        // io scheduler, then through setCurrentChannel on the ui scheduler, and only then does
        // playback start.
        channelsInteractor.observeCurrentChannel()
            .subscribeOn(schedulerProvider.io())
            .doOnNext(::setCurrentChannelLast)
            .doOnNext(::updateSeenDotRenvoria)
            .observeOn(schedulerProvider.ui())
            .doOnNext(::setCurrentChannel)
            .subscribe {
                playCurrentChannel()
            }.also { addDisposable(it) }
        channelsInteractor.observeCurrentCategory()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {
                view?.setCategoryString(it.name)
            }.also { addDisposable(it) }
        // Keeps channels in step with the current category, for nextChannel and prevChannel.
        channelsInteractor.currentCategoryChannels
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnNext(::setCurrentCategoryChannelsList)
            .subscribe()
            .also { addDisposable(it) }
        // Subscribed with no handler; the subscription lasts until clearDisposables.
        epgHolder.epgUpdatesObservable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe()
            .also { addDisposable(it) }
        timeshiftInteractor.observeProgramToPlay()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnNext { program ->
                playProgram(program)
            }
            .subscribe()
            .also { addDisposable(it) }
        timeshiftInteractor.observePlayRequests()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnNext { playProgramRequest ->
                onPlayRequest(playProgramRequest)
            }
            .subscribe()
            .also { addDisposable(it) }
        sharedPrefManager.observeUseAndroidPlayer()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {
                val type = if (it) ScreenContract.Player.PlayerType.Android else ScreenContract.Player.PlayerType.Vxg
                // A restart is needed only when the current channel has a non-empty type and the
                // view runs a different player type. For example, switching the preference to the
                // Android player while the view shows a Vxg channel stops the view and plays the
                // channel again.
                val checkNeedRestartPlayer = currentChannel.type != "" &&
                        view?.customPlayerType != type

                view?.setCustomChannelsPlayerType(type)

                if (checkNeedRestartPlayer) {
                    view?.onStop()
                    playCurrentChannel()
                }
            }
            .also { addDisposable(it) }

        channelsInteractor.observeChannelsReset()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { resetChannels() }
            .also { addDisposable(it) }

        // When access is granted and the current channel is blocked, the channel is played again,
        // which then goes down the access path in playCurrentChannel.
        parentalAccessDisposable = parentalControlManager.observeAccessGranted()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {
                if (it && currentChannel.isBlocked) {
                    playCurrentChannel()
                }
            }
        // When playback stops, the current film's position is saved, and currentChannel becomes
        // the film remembered next.
        channelsInteractor.observePlaybackStop()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { updateSeenDotRenvoria() }
            .also { addDisposable(it) }
    }

    /**
     * Brings the presenter back to the empty channel and tells the view to drop its channels.
     */
    private fun resetChannels() {
        channels.clear()
        currentChannel = ChannelItem.emptyChannel()
        view?.clearChannels()
        isChannelListReset = true
    }

    private fun setCurrentCategoryChannelsList(list: List<ChannelItem>) {
        // The emitted list is stored as it is, cast to ArrayList, not copied.
        channels = list as ArrayList<ChannelItem>
    }

    /**
     * Resume is offered only when the channel's current program is not film-on-TV. item.id is
     * required to be non-null here.
     */
    private fun showResumePlayback(item: ChannelItem?) {
        if (item != null) {
            val program = timeshiftInteractor.getCurrentProgram(item)
            if (program?.isFilmOnTv != true) {
                catchUpManager.showResumePlayback(item.id!!)
            }
        }
    }

    private fun setProgram(program: Program?) {
        view?.setProgram(program)
        mediaSessionHelper?.setProgram(program)
    }

    /**
     * If this film is not the remembered one, the memory is dropped first. The branches are then
     * tried in order: locked preview, paid preview, reopen the remembered film, plain show with a
     * resume offer, or restore the saved state. The film branch returns early, so the media
     * session gets the remembered film instead of item, and the 3 s reset is armed.
     */
    private fun displayChannel(item: ChannelItem, locked: Boolean) {
        (item as? FilmItem)?.takeIf { it.id != lastFilmItem?.id }?.also { lastFilmItem = null }
        when {
            locked -> view?.setChannelLockedPreview(item)
            item.isPaidChannel -> view?.setChannelPaidPreview(item)
            appStorage.getBoolean(AppPreferences.megogoIsLastFilmItemKey) && lastFilmItem != null -> {
                val film = lastFilmItem!!
                channelsInteractor.selectFilm(film)
                view?.showChannel(film)
                mediaSessionHelper?.setChannel(film)
                resetDelayRenvoriaPointForRecreate()
                return
            }
            persistStateContainer == null -> {
                view?.showChannel(item)
                showResumePlaybackDebounce(item)
            }
            else -> restoreAfterRecreated()
        }
        mediaSessionHelper?.setChannel(item)
    }

    /**
     * Shows the request's program, then hands the view its auto-start flag and its offset from the
     * program start.
     */
    private fun onPlayRequest(request: PlayProgramRequest) {
        view?.setProgram(request.program)

        view?.startProgram(request.program, request.autoStart, request.offsetFromStart)
    }

    private fun playProgram(program: Program) {
        Logger.debug(tag, "playProgram() = ${program.title}")

        view?.playProgram(program)
        view?.setProgram(program)
    }

    private fun playCurrentChannel() {
        // An empty channel just resets. Any other channel first cancels the pending access and
        // block requests, so an old answer cannot act on the new channel.
        if (currentChannel.isEmptyChannel) {
            resetChannels()
        } else {
            disposeQuietly(playChannelDisposable)
            playChannelDisposable = null
            disposeQuietly(blockDisposable)
            blockDisposable = null
            view?.also { player ->
                player.setBlocked(currentChannel.isBlocked)
                if (currentChannel.isBlocked) {
                    player.setFavoriteEnabled(false)
                    player.setFavorite(false)
                    // With parental control off, a blocked channel is shown unlocked and gets its
                    // EPG program. With it on, the locked preview is shown with no program, and
                    // access is requested through the debounced call.
                    if (!parentalControlManager.isEnabled()) {
                        displayChannel(currentChannel, false)
                        updateProgram()
                    } else {
                        setProgram(null)
                        displayChannel(currentChannel, true)
                        player.setFavoriteEnabled(false)
                        playChannelAfterPermissionModeChange(currentChannel)
                    }
                } else {
                    displayChannel(currentChannel, false)
                    player.setFavoriteEnabled(true)
                    player.setFavorite(currentChannel.isFavorite)
                    // Films have no EPG program, so the update is skipped.
                    if (currentChannel is FilmItem)
                        return@also
                    updateProgram()
                }
            }
        }
    }

    /**
     * Looks up the EPG program now airing on currentChannel and shows it, which may be null.
     */
    private fun updateProgram() {
        val program = epgHolder.getCurrentProgramForChannel(currentChannel)
        view?.setProgram(program)
    }

    /**
     * Wraps around at the end: with 3 channels and the current one at index 2, this returns index
     * 0. It returns null when the list is empty, the current channel is not in it, or it holds
     * only one channel.
     */
    private fun nextChannel(): ChannelItem? {
        if (channels.isNotEmpty()) {
            val index = channels.indexOf(currentChannel)
            if (index < 0) return null
            if (channels.size > 1) {
                val next = index + 1
                return if (next == channels.size) channels[0] else channels[next]
            }
        }
        return null
    }

    /**
     * Wraps around at the start: with 3 channels and the current one at index 0, this returns
     * index 2. It returns null for an empty list, a missing current channel or a single channel.
     */
    private fun prevChannel(): ChannelItem? {
        if (channels.isNotEmpty()) {
            val index = channels.indexOf(currentChannel)
            if (index < 0) return null
            if (index == 0 && channels.size > 1) {
                return channels[channels.size - 1]
            }
            if (index > 0) {
                return channels[index - 1]
            }
        }
        return null
    }

    override fun logout() {
        sessionManager.clearSession()
    }

    override fun open() {
        view?.open()
    }

    override fun isOpened(): Boolean {
        return view?.isOpened() ?: false
    }

    override fun close() {
        view?.close()
    }

    override fun refreshPromo() {
        if (authConfig.disablePromo)
            view?.setPromoEnabled(false)
        else
            updatePromoState()
    }

    override fun onFilmSelected(item: FilmItem?) {
        item ?: return
        channelsInteractor.selectFilm(item)
    }

    override fun onBlockClick() {
        // An adult-only remembered film goes straight to the access request, without a block
        // toggle.
        seenDotFilm?.takeIf { it.isAdultOnly() }?.also {
            playChannelAfterPermissionModeChange(it)
            return
        }

        disposeQuietly(blockDisposable)
        blockDisposable = null
        // An empty channel is never blocked or unblocked.
        if (currentChannel.isEmptyChannel)
            return
        if (currentChannel.isBlocked) {
            blockDisposable = parentalControlManager.unblock(currentChannel)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Unblocking is applied only if it succeeded and a view is still bound. The
                    // channel is then played again so the content appears.
                    if (it && view != null) {
                        (currentChannel as? FilmItem)?.also { film ->
                            renvoriaInteractor.repository.setBlockedByFilmItemId(film.id, false)
                        }
                        currentChannel.isBlocked = false
                        channelsInteractor.setCurrentChannelBlocked(false)
                        playCurrentChannel()
                    }
                }, {})
        } else {
            blockDisposable = parentalControlManager.block(currentChannel)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // A successful block updates the view at once but does not replay the channel.
                    if (it) {
                        (currentChannel as? FilmItem)?.also { film ->
                            renvoriaInteractor.repository.setBlockedByFilmItemId(film.id, true)
                        }
                        view?.apply {
                            setBlocked(true)
                            setFavoriteEnabled(false)
                            setFavorite(false)
                        }
                        currentChannel.isBlocked = true
                        channelsInteractor.setCurrentChannelBlocked(true)
                    }
                }, {})
        }
    }

    /**
     * Goes through an elvis chain. A film asks the serial controller for the next episode and
     * shows a 3000 ms toast if loading fails. Otherwise the next channel is selected. If there is
     * none, the event fires only when the category holds exactly one channel, so an empty list or
     * a missing current channel does nothing.
     */
    override fun onNextChannelClick() {
        (currentChannel as? FilmItem)?.also { film ->
            renvoriaSerialController.playNext(film)
                .observeOn(schedulerProvider.ui())
                .doOnError {
                    view?.getViewContext()?.also {
                        toast(
                            it,
                            R.string.msg_error_load_mediateka,
                            3000,
                            false
                        ).show()
                    }
                }
                .subscribe({}, {})
        } ?: nextChannel()?.also {
            channelsInteractor.onChannelClick(it)
        } ?: run {
            if (channels.size == 1) {
                EventHelper.handleEvent("NO_MORE_CHANNELS_IN_CATEGORY")
            }
        }
    }

    /**
     * Mirrors onNextChannelClick with the previous episode or channel, using the same error toast
     * and single-channel event.
     */
    override fun onPrevChannelClick() {
        (currentChannel as? FilmItem)?.also { film ->
            renvoriaSerialController.playPrevious(film)
                .observeOn(schedulerProvider.ui())
                .doOnError {
                    view?.getViewContext()?.also {
                        toast(
                            it,
                            R.string.msg_error_load_mediateka,
                            3000,
                            false
                        ).show()
                    }
                }
                .subscribe({}, {})
        } ?: prevChannel()?.also {
            channelsInteractor.onChannelClick(it)
        } ?: run {
            if (channels.size == 1) {
                EventHelper.handleEvent("NO_MORE_CHANNELS_IN_CATEGORY")
            }
        }
    }

    /**
     * Free access always hides the promo. Otherwise BIG_PROMO shows the days left and starts the
     * daily updates, SMALL_PROMO and PAUSED show the paused message, and any other type, or no
     * session, hides it.
     */
    private fun updatePromoState() {
        val session = sessionManager.session
        if (authConfig.isFreeAccess()) {
            view?.setPromoEnabled(false)
            return
        }
        when (session?.sessionType) {
            SessionType.BIG_PROMO -> {
                view?.setPromoEnabled(true)
                setDaysLeftToEndPromo(session.displayTimeoutDays)
                startPeriodicPromoDayUpdates()
            }
            SessionType.SMALL_PROMO,
            SessionType.PAUSED -> {
                view?.apply {
                    setPromoEnabled(true)
                    setPromoMessage(R.string.promo_paused_message)
                }
            }
            else -> view?.setPromoEnabled(false)
        }
    }

    private fun setDaysLeftToEndPromo(daysLeft: Int) {
        view?.setDaysLeftToEndPromo(daysLeft)
    }

    private fun startPeriodicPromoDayUpdates() {
        // The null check keeps a single daily interval. It is disposed only by unsubscribe, so
        // calling refreshPromo again does not add another.
        if (promoDaysDisposable == null) {
            promoDaysDisposable = Observable.interval(1, TimeUnit.DAYS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // The tick counts from 0, and updateDaysLeft subtracts it from
                    // displayTimeoutDays, read anew from the session each time.
                    updateDaysLeft(it.toInt())
                }
        }
    }

    private fun updateDaysLeft(days: Int) {
        sessionManager.session?.let {
            val day = it.displayTimeoutDays
            setDaysLeftToEndPromo(day - days)
        }
    }

    /**
     * Returns null when the player has no program state, which means there is nothing to restore.
     */
    private fun createPersistStateContainer(): ProgramPersistStateContainer? {
        val state = playbackController.buildPersistState()
        if (state?.programPersistState == null) return null

        return ProgramPersistStateContainer(state, playbackController.isVideoPlaying())
    }

    override fun clearRestoreState() {
        persistStateContainer = null
    }

    override fun savePlaybackState(state: PlaybackPersistState?) {
        catchUpManager.savePlaybackState(state)
    }

    fun restoreAfterRecreated() {
        val container = persistStateContainer
        if (container != null) {
            // The state is restored only onto the channel it was saved for. Any other channel
            // drops it.
            if (currentChannel.id == container.persistState?.channelId) {
                catchUpManager.restore(persistStateContainer) { restored, canRetry ->
                    when {
                        // On success the container is cleared, which also stops the retry
                        // interval, and the view is pointed at the latest emitted channel.
                        restored -> {
                            persistStateContainer = null
                            view?.setCurrentChannel(currentChannelLast)
                        }
                        canRetry -> {
                            // Retries playback until the saved state is consumed or cleared.
                            if (restoreDisposable == null || restoreDisposable?.isDisposed == true) {
                                // Runs on the io scheduler every 200 ms and hands results to ui.
                                // Each tick, or an error, calls playCurrentChannel, which goes
                                // back through displayChannel into this restore until
                                // persistStateContainer is cleared.
                                restoreDisposable = Observable.interval(200, 200, TimeUnit.MILLISECONDS, schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe({
                                        playCurrentChannel()
                                    }, {
                                        playCurrentChannel()
                                    })
                            }
                        }
                        else -> {
                            // When a retry is not possible, the channel is simply shown and the
                            // saved state is dropped.
                            view?.showChannel(currentChannel)
                            persistStateContainer = null
                        }
                    }
                }
            } else {
                persistStateContainer = null
            }
        }
    }

    /** When the activity finishes: no restore is pending and the film reset job stops. */
    override fun release() {
        resetLastFilmJob?.cancel()
        resetLastFilmJob = null
        clearRestoreState()
        unsubscribe()
    }

    // The screen view's events, each handled by the presenter member that does that job.
    override fun onReady() = onNextChannelClick()

    override fun onRetry() = onPrevChannelClick()

    override fun onDispose() = onBlockClick()

    override fun onBack() = onFavoriteClick()

    override fun onFormatChanged(format: Format?) = onVideoFormatSelected(format)

    override fun onAudioFormatChanged(format: Format?) = onAudioFormatSelected(format)

    override fun onChannelNumber(channelNumber: Int) = onOptionSelected(channelNumber)
}

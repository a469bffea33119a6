/*
 * A presenter for a numeric channel selector. Key events go into a KeycodeBuffer, which calls back
 * onNumberChanged or onNumberCleared. Each number change loads the channel list, which is cached
 * until reset, and pushes the number together with the list to the view. A main-looper Handler
 * acts as an auto-hide timer: show, key presses and touches re-arm a three-second HIDE message,
 * and when it fires the pending selection is committed and the selector closes. Committing prefers
 * an explicitly selected channel, otherwise it takes the highlighted one if its keycode still
 * matches the typed number, and passes it to addToDownloads. close reports analytics and clears
 * all selection state.
 */
package com.lorranix.ngtv.ui.selector

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent

import app.contract.PlaylistPresenter
import app.logging.AppLogging
import app.player.StageController

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.analytics.AppAnalytics

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import schedulers.SchedulerProvider

class SelectorOfChannelPresenter(
    private val interactor: PlaylistPresenter,
    private val schedulerProvider: SchedulerProvider,
    private val appAnalytics: AppAnalytics
) : SelectorOfChannelContract.Presenter(),
    KeycodeBuffer.OnChangeNumberListener {

    /**
     * Holds number -1 with no items; resetState pushes it to the view to clear the result list.
     */
    private val emptyState = NumberedChannels(-1, arrayListOf())
    private var stageListener: StageController.OnStageChangedListener? = null
    /**
     * Filled by loadChannelItems and dropped by resetState, so every close forces a fresh load the
     * next time a number is typed.
     */
    private var channelItems: ArrayList<ChannelItem>? = null
    private val keycodeActions = KeycodeBuffer()
    /**
     * Set by a committed selection, then read and cleared by close for analytics.
     */
    private var channelChanged: Boolean = false
    private var selectedChannel: ChannelItem? = null
    private var focusedChannel: ChannelItem? = null
    /**
     * -1 means nothing is highlighted, and in that case commitSelection skips the highlight path.
     */
    private var focusedIndex: Int = -1
    private var channelItemsDisposable: Disposable? = null

    // Applies the pending selection and hides the selector once the timer fires.
    private val h: Handler = Handler(Looper.getMainLooper()) {
        return@Handler when (it.what) {
            HIDE -> {
                commitSelection()
                close()
                true
            }
            else -> false
        }
    }

    init {
        keycodeActions.setOnChangeNumberListener(this)
    }

    /**
     * Each new number disposes the previous load first, so only the latest number's result reaches
     * the view; that result pairs the number with the whole, unfiltered list.
     */
    override fun onNumberChanged(number: Int) {
        view?.showKeycode(number)
        channelItemsDisposable?.dispose()
        channelItemsDisposable = loadChannelItems()
            .subscribeOn(schedulerProvider.io())
            .flatMapSingle { items -> Single.just(NumberedChannels(number, items)) }
            .observeOn(schedulerProvider.mainThread())
            .doOnNext { view?.showResult(it) }
            .subscribe({ }, { log("Error: from channelItems ${it.message}") })
    }

    /**
     * Hands the view the listener stored at this moment, so a listener set after binding reaches
     * the view only on the next bind.
     */
    override fun onBindView(view: SelectorView2) {
        startCurrentChannelUpdates()
        view.setOnStageChangedListener(stageListener)
    }

    /**
     * close runs while the view is still attached, so its analytics check and view.close happen
     * before setView(null).
     */
    override fun unbindView() {
        log("unbindView")
        close()
        clearDisposables()
        view?.setOnStageChangedListener(null)
        setView(null)
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        this@SelectorOfChannelPresenter.stageListener = listener
    }

    /**
     * An explicit pick commits at once instead of waiting for the timer, and commitSelection
     * checks selectedChannel before any highlight.
     */
    override fun onChannelSelected(channelItem: ChannelItem, index: Int) {
        selectedChannel = channelItem
        commitSelection()
        close()
    }

    /**
     * A null keycode becomes 0. Writing the keycode into the buffer lets a later commit accept
     * this channel, because commitSelection compares the highlighted keycode with the buffer's
     * number.
     */
    override fun onChannelHighlighted(channelItem: ChannelItem, index: Int) {
        view?.showKeycode(channelItem.keycode?.toInt() ?: 0)
        keycodeActions.setNumber(channelItem.keycode?.toInt() ?: 0)
        focusedChannel = channelItem
        focusedIndex = index
    }

    override fun onNumberCleared() {
        view?.showKeycode(0)
        close()
    }

    override fun isVisible(): Boolean {
        return view?.isActive() == true
    }

    /**
     * Every touch restarts the hide timer while the selector is visible, and the event is always
     * reported as consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        cancelHideTimer()
        if (isVisible()) {
            h.sendEmptyMessageDelayed(HIDE, HIDE_DELAY)
        }
        return true
    }

    /**
     * With no view bound a null reference is reported, but the hide timer is still armed.
     */
    override fun show() {
        view?.start() ?: run {
            AppLogging.getErrorReporter().reportNullReference("selectorKeyCodeView")
        }
        h.sendEmptyMessageDelayed(HIDE, HIDE_DELAY)
    }

    /**
     * Analytics fire only when the view was visible, reporting whether a channel was committed,
     * plus a keypad event when one was; the timer, state and pending load are cleared in every
     * case.
     */
    override fun close() {
        if (isVisible()) {
            appAnalytics.openSelectorByKeycode(channelChanged)
            if (channelChanged) {
                appAnalytics.openKeypad()
            }
            channelChanged = false
        }
        cancelHideTimer()
        resetState()
        channelItemsDisposable?.dispose()
        channelItemsDisposable = null
        view?.close()
    }

    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        // Only ACTION_DOWN is handled, and its result is whatever the buffer returns for the key
        // code, so the buffer decides whether the event counts as consumed.
        return when (keyEvent.action == KeyEvent.ACTION_DOWN) {
            true -> {
                cancelHideTimer()
                if (isVisible()) {
                    h.sendEmptyMessageDelayed(HIDE, HIDE_DELAY)
                }
                keycodeActions.onKeyCode(keyEvent.keyCode)
            }
            else -> false
        }
    }

    private fun loadChannelItems(): Observable<ArrayList<ChannelItem>> {
        // Serves the cached list when present; otherwise the interactor's stream refills the cache
        // on each emission.
        return if (channelItems != null) {
            Observable.just(channelItems!!)
        } else {
            interactor.observeChannelList().doOnNext {
                channelItems = it
            }
        }
    }

    private fun startCurrentChannelUpdates() {
        subscribeOnUpdateCurrentChannel()
    }

    private fun resetState() {
        view?.showResult(emptyState)
        keycodeActions.clear()
        channelItems = null
        selectedChannel = null
        channelChanged = false
        focusedChannel = null
        focusedIndex = -1
    }

    private fun cancelHideTimer() {
        h.removeMessages(HIDE)
    }

    /**
     * An explicit selection wins and returns immediately. For example, with 12 typed and index 3
     * highlighted, the highlighted channel commits only if the item at index 3 in channelItems has
     * keycode "12".
     */
    private fun commitSelection() {
        if (selectedChannel != null) {
            interactor.addToDownloads(selectedChannel!!)
            AppLogging.getAnalytics().trackChannelSelect(selectedChannel!!.keycode)
            channelChanged = true
            return
        }
        if (focusedIndex == -1) {
            return
        }
        // The highlighted channel is used only while its keycode still matches the typed number.
        val filter = channelItems?.takeIf { it.isNotEmpty() }?.takeIf { it.size >= focusedIndex } ?: return
        if (filter[focusedIndex].keycode != keycodeActions.number.toString()) {
            return
        }
        val channel = focusedChannel ?: return
        interactor.addToDownloads(channel)
        AppLogging.getAnalytics().trackChannelSelect(channel.keycode)
        channelChanged = true
    }

    private fun subscribeOnUpdateCurrentChannel() {
        // Clearing first keeps a single current-channel subscription even when the view is bound
        // more than once.
        clearDisposables()
        addDisposable(
            interactor.observeSelectedChannel()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnCancel { log("Dispose: from currentChannel") }
                .subscribe {
                    view?.setSelectedItem(it)
                }
        )
    }

    companion object {
        /**
         * Three seconds without a key or touch before the selector commits and hides.
         */
        private const val HIDE_DELAY = 3_000L
        /**
         * The message code for the hide timer; h handles only this code and returns false for any
         * other.
         */
        private const val HIDE = 105
    }
}

/*
 * Backs a channel menu by copying the playlist's categories, channel list, selected category and
 * selected channel into fields through subscriptions made in initialize(), which must run before
 * dispose() because the disposable is created there. Choosing a channel's programme guide with
 * getListEpgItemForChannel records that channel as pendingChannel, so later loadEpgItems calls
 * page the same channel, and wraps the built items in a ListProgramBundle. defaultCategory holds
 * the category as chosen, and selectedCategory holds it after mapping, so the selection helpers
 * keep the two in step. playProgram starts catch-up playback and, on success, pushes the selected
 * category back to the playlist.
 */
package com.lorranix.ngtv.ui.channelmenu

import android.content.res.Resources
import app.contract.PlaylistPresenter
import app.contract.ProgramLoader
import app.contract.TimeshiftController
import app.epg.EpgProgramItem
import app.epg.EpgSectionBuilder
import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.data.models.categories.MediaAndTbCategory
import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.domain.epg.EpgMode
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.RenvoriaCategory
import extensions.disposeQuietly
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import java.security.InvalidParameterException

class ChannelMenuInteractor(
    private val channelsInteractor: PlaylistPresenter,
    private val epgInteractor: ProgramLoader,
    private val timeshiftInteractor: TimeshiftController,
    private val catchUpManager: CatchUpManager,
    val epgHolder: EpgHolder,
    private val schedulerProvider: SchedulerProvider,
    private val appAnalytics: AppAnalytics,
) {

    /**
     * Written by the selected-channel subscription and by selectChannel; unlike pendingChannel it
     * is not touched by guide browsing.
     */
    var currentChannel: ChannelItem? = null
        private set
    /**
     * Set by getListEpgItemForChannel; loadEpgItems needs it non-null, and playProgram reports its
     * name to analytics.
     */
    var pendingChannel: ChannelItem? = null
        private set

    val currentProgram: Program?
        get() = timeshiftInteractor.getCurrentProgram()

    var channelItems: ArrayList<ChannelItem>? = null
        private set

    val activeChannel: ChannelItem?
        get() = currentChannel

    val isFilmChannel: Boolean
        get() = currentChannel is FilmItem

    var categories: ArrayList<Category>? = null
        private set

    var selectedCategory: Category? = null
        private set

    private val tag: String = ChannelMenuInteractor::class.java.simpleName

    // True only when both channels and categories have been loaded
    val isLoaded: Boolean
        get() = !channelItems.isNullOrEmpty() && !categories.isNullOrEmpty()

    val favoriteChannelsUpdate: Flowable<Pair<ChannelItem, Boolean>>
        get() = channelsInteractor.observeChannelPlaying()

    val currentChannelUpdate: Flowable<ChannelItem>
        get() = channelsInteractor.observeSelectedChannel()

    val blockedChannelsUpdate: Flowable<Pair<ChannelItem, Boolean>>
        get() = channelsInteractor.observePlaybackPair()

    /**
     * Replaced by each selected-category emission and by applyDefaultCategory;
     * refreshSelectedCategory recomputes selectedCategory from it.
     */
    var defaultCategory: Category? = PlaylistCategory("Default")
    /**
     * Reading this before initialize() has assigned it throws, so dispose() must follow
     * initialize().
     */
    private lateinit var compositeDisposable: CompositeDisposable

    fun getChannelsByCategory(category: Category): ArrayList<ChannelItem> =
        channelsInteractor.getChannelsOf(category)

    /**
     * Loads programmes for the from..to range on the io scheduler and builds list items from them.
     * If loading fails and onErrorReturn is given, its response is used instead; otherwise the
     * error reaches the subscriber.
     */
    private fun getEpgListItems(
        item: ChannelItem,
        from: Int,
        to: Int,
        onErrorReturn: (() -> ProgramResponse)? = null
    ): Single<ArrayList<EpgProgramItem>> {
        return epgInteractor.loadProgramsRange(item, from, to)
            .subscribeOn(schedulerProvider.io())
            // Falls back to the supplied response when loading fails
            .onErrorResumeNext {
                onErrorReturn?.let {
                    Single.just(it())
                } ?: Single.error(it)
            }
            .map {
                // item.id!! throws inside map for a channel without id, which ends the Single with
                // an error; the public entry point rejects such channels earlier.
                EpgSectionBuilder(
                    Epg(it.programList, item.id!!),
                    epgHolder.epgMode == EpgMode.EXTENDED,
                    item.hasTimeshift()
                ).buildItems()
            }
    }

    /**
     * A channel without id fails with InvalidParameterException before pendingChannel changes. The
     * fallback reads programmes cached in epgHolder, and if none are cached the !! turns that into
     * an error of the Single.
     */
    fun getListEpgItemForChannel(channelItem: ChannelItem): Single<ListProgramBundle> {
        if (channelItem.id == null) {
            return Single.error(InvalidParameterException())
        }
        // Recorded before the load is subscribed, so loadEpgItems pages this channel even while
        // the first load is still running.
        pendingChannel = channelItem
        return getEpgListItems(channelItem, channelItem.storageTimeDay, 1) {
            ProgramResponse(
                epgHolder.getEpgForChannel(channelItem)?.programsList!!
            )
        }
            .map {
                ListProgramBundle(it, channelItem, epgHolder, timeshiftInteractor)
            }
    }

    /**
     * Every subscription delivers on the ui scheduler, so these fields are written there; isLoaded
     * only becomes true once both the category and channel emissions are non-empty.
     */
    fun initialize() {
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            channelsInteractor.observeCategoryList()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { list ->
                    categories = list as ArrayList<Category>
                })
        compositeDisposable.add(
            channelsInteractor.observeChannelItems()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { list ->
                    channelItems = list as ArrayList<ChannelItem>
                })
        compositeDisposable.add(
            channelsInteractor.observeSelectedCategory()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // The raw category is kept as the default before mapping, so defaultCategory
                    // can stay a Renvoria or media category while selectedCategory holds the last
                    // list entry.
                    defaultCategory = it
                    updateSelectedCategory(it)
                }
        )
        compositeDisposable.add(
            channelsInteractor.observeSelectedChannel()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    currentChannel = it
                }
        )
    }

    fun playProgram(program: Program): Single<Boolean> =
        catchUpManager.playProgram(program)
            .subscribeOn(schedulerProvider.ui())
            .doOnSuccess { result ->
                appAnalytics.watchProgramClick(
                    result,
                    pendingChannel?.name ?: "not_set",
                    program.title
                )
                // Only successful playback re-applies the category, making it the default and
                // sending it to the playlist.
                if (result) {
                    selectedCategory?.let { category ->
                        applyDefaultCategory(category)
                        channelsInteractor.selectCategory(category)
                    }
                }
            }

    fun dispose() {
        compositeDisposable.disposeQuietly()
    }

    // Renvoria and media categories are shown as the last category in the list
    fun updateSelectedCategory(category: Category?) {
        // Example: with categories [A, B, C], a Renvoria or media category yields C, and yields
        // null while categories is null; any other value, including null, is kept as given.
        selectedCategory = when (category) {
            is RenvoriaCategory ->
                categories?.last()
            is MediaAndTbCategory ->
                categories?.last()
            else -> {
                category
            }
        }
    }

    fun applyDefaultCategory(category: Category?) {
        defaultCategory = category
        updateSelectedCategory(defaultCategory)
    }

    fun selectChannel(channel: ChannelItem) {
        selectedCategory?.let { category ->
            applyDefaultCategory(category)
            channelsInteractor.selectCategory(category)
        }
        // Menu-open analytics fires only when the clicked channel is not equal to the current one.
        if (currentChannel != channel) {
            appAnalytics.openChannelMenu()
        }
        // Assigned at once rather than waiting for the selected-channel subscription.
        currentChannel = channel
        channelsInteractor.onChannelClick(channel)
    }

    fun initResources(res: Resources) = channelsInteractor.bindResources(res)

    fun refreshSelectedCategory() {
        updateSelectedCategory(defaultCategory)
    }

    /**
     * Unlike the first load there is no fallback, so failures propagate; calling this before any
     * channel was browsed throws on the !!.
     */
    fun loadEpgItems(from: Int, to: Int): Single<ArrayList<EpgProgramItem>> =
        getEpgListItems(pendingChannel!!, from, to)
}

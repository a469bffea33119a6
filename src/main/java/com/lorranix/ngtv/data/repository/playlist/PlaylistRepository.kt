/*
 * Fetches the channel playlist from a search-based source or the default channel source, chosen by
 * the source manager's current type. On success it keeps the list in memory, replaces the database
 * copy when caching is enabled, and hands the list to recommendations. On any fetch error, the
 * resolution's resolve supplies the result. That resolution receives the database read as its
 * cached playlist at construction. The other overrides map onto playback-state store methods whose
 * names differ from theirs: setPosition writes setLastChannel while getPosition reads
 * getLastPosition.
 */
package com.lorranix.ngtv.data.repository.playlist

import android.content.Context
import app.contract.CatalogPresenter
import app.contract.ChannelListSource
import app.contract.ChannelSearch
import app.contract.PlaybackStateStore
import app.contract.TimeProvider
import com.lorranix.core.SourceType
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper
import io.reactivex.Completable
import io.reactivex.Single
import schedulers.SchedulerProvider

class PlaylistRepository(
    private val appDatabase: AppDatabase,
    private val sharedPrefManager: PlaybackStateStore,
    private val sharedPrefManagerHomescreen: TimeProvider,
    private val schedulerProvider: SchedulerProvider,
    private val sourceManager: SourceContract.SourceManager,
    private val defaultPlaylistRepository: ChannelListSource,
    private val customPlaylistRepository: ChannelSearch,
    private val resolution: DownloadPlaylistResolution,
    private val sourcesConfig: SourcesConfig,
    private val recommendChannelHelper: RecommendChannelHelper,
    private val context: Context
) : CatalogPresenter {

    private val channelCountLimit = 4808

    private var channelItems: List<ChannelItem> = ArrayList()

    init {
        // The Single is handed over here, not subscribed, so the database is queried whenever the
        // resolution subscribes to it.
        resolution.setCachedPlaylist(loadChannels())
    }

    override fun observeProgramList(): Single<List<ChannelItem>> {
        val sourceType = sourceManager.getSourceType()
        return when (sourceType) {
            SourceType.CUSTOM, SourceType.OPERATOR, SourceType.FIRMWARE -> {
                // The type is set before the fetch so that resolve, which runs on any error in the
                // chain below, sees 1 here and 0 in the default branch.
                resolution.setSourceType(1)
                // The manager resolves the playlist source for the same type that picked this
                // branch.
                customPlaylistRepository.searchChannels(sourceManager.getPlaylistSource(sourceType))
                    .doOnSuccess(::onChannelsFetched)
                    .onErrorResumeNext(resolution::resolve)
            }
            SourceType.DEFAULT -> {
                resolution.setSourceType(0)
                defaultPlaylistRepository.observeChannels()
                    .map(::toChannelItems)
                    .doOnSuccess(::onChannelsFetched)
                    .onErrorResumeNext(resolution::resolve)
            }
        }
    }

    /**
     * Returns the same list it receives, so the map step in the default branch passes items
     * through unchanged.
     */
    private fun toChannelItems(channelItemList: List<ChannelItem>): List<ChannelItem> {
        channelItemList.size
        return channelItemList
    }

    private fun saveChannels(channelItems: List<ChannelItem>) {
        appDatabase.channelDao().insertAll(channelItems)
    }

    fun loadChannels(): Single<List<ChannelItem>> {
        // Takes only the first emission of the DAO stream; if the stream completes without
        // emitting, the Single fails with NoSuchElementException.
        return appDatabase.channelDao().loadAll().firstOrError()
    }

    // Clears the stored channels first, then writes the new list in the background
    private fun saveChannelsAsync(channelItems: List<ChannelItem>) {
        // andThen subscribes to the insert only after the delete completes, so the insert also
        // runs on the background scheduler and never overlaps the delete.
        observeState()
            .subscribeOn(schedulerProvider.background())
            .andThen(Completable.fromAction {
                saveChannels(channelItems)
            }).subscribe()
    }

    private fun onChannelsFetched(channelItems: List<ChannelItem>) {
        // The in-memory list is replaced before caching and recommendations, and both use this new
        // value.
        this.channelItems = channelItems

        if (sourcesConfig.isCacheEnabled()) {
            saveChannelsAsync(this.channelItems)
        }

        val dateLong = sharedPrefManagerHomescreen.currentTimeMillis()
        // When the time provider returns -1, recommendations are skipped for this fetch.
        if (dateLong != -1L) {
            updateRecommendations(this.channelItems, dateLong)
        }
    }

    private fun updateRecommendations(channelItems: List<ChannelItem>, date: Long) {
        recommendChannelHelper.putChannelsToRecommend(channelItems, date)
    }

    /**
     * Reads the store's last position, which setTotal writes, not setPosition.
     */
    override fun getPosition() = sharedPrefManager.getLastPosition()
    /**
     * Reads the store's last channel, which setPosition writes.
     */
    override fun getTotal() = sharedPrefManager.getLastChannel()

    override fun getSelectedName() = sharedPrefManager.getLastUrl()
    override fun setSelectedName(channelUrl: String) {
        sharedPrefManager.setLastUrl(channelUrl)
    }

    override fun setPosition(position: Int) {
        sharedPrefManager.setLastChannel(position)
    }

    override fun getQuery() = sharedPrefManager.getLastChannelId()

    override fun clearQuery() {
        // Clears the license and then the states, not only the value that getQuery reads.
        sharedPrefManager.clearLicense()
        sharedPrefManager.clearStates()
    }

    override fun observeState(): Completable {
        // Deferred: every channel row is deleted only when the Completable is subscribed, as
        // saveChannelsAsync does before inserting.
        return Completable.fromAction { appDatabase.channelDao().deleteAll() }
    }

    override fun setTotal(total: Int) {
        sharedPrefManager.setLastPosition(total)
    }

    override fun applyQuery(name: String) {
        sharedPrefManager.setLastChannelId(name)
    }

    companion object {
        private val TAG: String = PlaylistRepository::class.java.simpleName
    }
}

/*
 * Supplies media-library programs, seasons, episodes, genres and program details by fetching them
 * from the remote loader and joining each program with its channel from the channel catalogue.
 * Program lists pass through a filter that copies logo, names, paid flag, quality and storage time
 * from the matching channel, then drops programs outside that channel's archive window or, with
 * the HD-only filter on, non-HD ones. The catalogue is loaded once into a shared SparseArray and
 * reused until release clears it. Paging requests page after page until enough available programs
 * or the end marker have been collected.
 */
package com.lorranix.ngtv.mediateka.data.repository

import android.content.Context
import android.content.res.Configuration
import android.util.SparseArray
import app.contract.CatalogPresenter
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.mediateka.MediatekaDataSource
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.Quality
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import com.squareup.picasso.Picasso
import app.channel.dao.RecommendStore
import extensions.isNotNull
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.prefs2.AppPreferences
import q9.SortSettings
import io.reactivex.rxkotlin.toObservable

class ProgramsRepository(
    val context: Context,
    private val loader: MediatekaRemoteSource,
    private val channelsRepository: CatalogPresenter,
    private val appStorage: AppPreferences,
    val filters: SortSettings,
    private val recommendChannelDao: RecommendStore
) : MediatekaDataSource {

    /**
     * Channel cache keyed by channel id; an empty array means not loaded, so after release the
     * next lookup fetches the catalogue again.
     */
    private var tempListChannelsId = SparseArray<ChannelItem>()

    /**
     * Height is 16/9 of the screen width divided by 3 (portrait) or 7 (landscape): 1080 px
     * portrait gives 1080/3/9 = 40, times 16 = 640. Integer division truncates, and the value is
     * computed once, so a later rotation keeps it.
     */
    private val heightPoster by lazy {
        val sizePoster = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            context.resources.displayMetrics.widthPixels / 3 / 9
        } else {
            context.resources.displayMetrics.widthPixels / 7 / 9
        }
        sizePoster * 16
    }

    private fun combineDetailWithChannel(
        mediatekaProgram: MediatekaProgram,
        response: MediatekaDetailProgramsResponse,
        channelsId: SparseArray<ChannelItem>
    ): Pair<MediatekaDetailProgramsResponse, Boolean> {
        // A null channelId falls back to key -2 for the lookup.
        val channel = channelsId[mediatekaProgram.channelId ?: -2]
        // Unknown channels are treated as paid
        val paidChannel = channel?.isPaidChannel ?: true
        return Pair(response, paidChannel)
    }

    // Loads pages one after another until enough programs are collected or the end marker arrives
    private fun loadWhileEndOrEnough(
        genre: Genre,
        startPage: Int,
        minCount: Int,
        outList: MutableList<MediatekaProgram> = mutableListOf(),
        filters: SortSettings
    ): Single<Pair<List<MediatekaProgram>, Int>> {
        // Holds the page number the loader reports, because the zip below forwards only the
        // filtered items.
        var tempPage = startPage
        return loader.getProgramsPage(genre, startPage, minCount, filters)
            .map { (items, page) ->
                tempPage = page
                items
            }
            .zipWith(
                getAvailableChannelIds(),
                filterOnlyAvailable()
            )
            .map { it to tempPage }
            .doOnSuccess(::onProgramsLoaded)
            .doOnSuccess { outList.addAll(it.first) }
            .flatMap {
                // The same outList is passed down, so counts add up across pages and only programs
                // that survived filtering count. With minCount 20 and 12 kept from the first page,
                // the next page is loaded; the result carries the last page number reached.
                if (outList.size < minCount && !outList.contains(MediatekaProgram.EndPoint))
                    loadWhileEndOrEnough(genre, it.second + 1, minCount, outList, filters)
                else
                    Single.just(outList to it.second)
            }
    }

    private fun onProgramsLoaded(pageData: Pair<List<MediatekaProgram>, Int>?) {
        Picasso.get().setIndicatorsEnabled(false)
        pageData?.first?.forEach {
        }
    }

    private fun <T : MediatekaProgram> filterOnlyAvailable() =
        BiFunction { list: List<T>, channelsArray: SparseArray<ChannelItem> ->
            filterAvailablePrograms(list, channelsArray)
        }

    private fun <T : MediatekaProgram> filterAvailablePrograms(
        list: List<T>,
        channelsId: SparseArray<ChannelItem>
    ): List<T> {
        val needed = mutableListOf<T>()

        list.forEach {
            // The end marker is kept unfiltered so the paging loop can detect the end of data.
            if (it is MediatekaProgram.EndPoint) {
                needed += it
                return@forEach
            }

            val channelItem =
                channelsId[(if (it.channel?.id == null) -2 else it.channel?.id) ?: -2]

            // Programs whose channel is missing from the catalogue are not added.
            channelItem?.also { channel ->
                it.channel?.logo = channel.logo ?: ""
                it.channel?.names = channel.names
                it.isPaidContent = channel.isPaidChannel
                it.quality = if (channel.isHD()) Quality.HD else Quality.SD
                it.storageTimeSec = channel.storageTimeSec

                // Keeps programs that started within the channel's storage window and not in the
                // future, all in seconds: now 1000000 and storage 86400 allow startAt from 913600
                // to 1000000. Channel fields above are already copied onto dropped programs too.
                if (it.startAt < (System.currentTimeMillis() / 1000 - channel.storageTimeSec)
                    || it.startAt > System.currentTimeMillis() / 1000
                ) {
                    return@also
                }

                // Uses the class's filters property, not the filters argument passed to
                // getProgramsPage.
                if (filters.isOnlyHd() && it.quality != Quality.HD) return@also
                needed += it
                it.parseSeasonsAndEpisodesId()
            }
        }
        return needed
    }

    override fun getProgramsPage(
        genre: Genre,
        page: Int,
        minCount: Int,
        filters: SortSettings
    ) = loadWhileEndOrEnough(genre, page, minCount, filters = filters)
        .map { pageData ->
            pageData.first.forEach {
                // Applied to the whole accumulated list once paging has finished.
                it.maxHeightPoster = heightPoster
            }
            pageData
        }

    override fun getSeasons(seasonListId: Int) =
        loader.getSeasons(seasonListId).zipWith(
            getAvailableChannelIds(),
            filterOnlyAvailable()
        )

    override fun getEpisodes(seasonId: Int) =
        loader.getEpisodes(seasonId).zipWith(getAvailableChannelIds(), filterOnlyAvailable())

    override fun getChannels(): Single<SparseArray<ChannelItem>> = getAvailableChannelIds()

    /**
     * On an empty cache it fetches the catalogue, clears and refills the array keyed by id (null
     * id becomes -1), and emits that same array instance, so every caller shares the cache.
     */
    fun getAvailableChannelIds(): Single<SparseArray<ChannelItem>> =
        if (tempListChannelsId.size() == 0) {
            channelsRepository.observeProgramList()
                .doOnSuccess { tempListChannelsId.clear() }
                .flatMapObservable { it.toObservable() }
                .filter { it.isNotNull() }
                .doOnNext { tempListChannelsId.put(it.id ?: -1, it) }
                .toList()
                .map { tempListChannelsId }
        } else Single.just(tempListChannelsId)

    /**
     * Genre.All is inserted first but then sorted by priority with the rest, so its final position
     * follows its priority; the server's sorting options are stored into filters as a side effect.
     */
    override fun getGenres(): Single<List<Genre>> = loader.getGenres().map {
        val modifiableGenreList = it.genre.toMutableList()
        filters.setAvailableSortTypes(it.sorting)
        modifiableGenreList.add(0, Genre.All)
        if (modifiableGenreList.size > 1)
            modifiableGenreList.sortWith { a, b -> compareValues(a.priority, b.priority) }
        modifiableGenreList
    }

    /**
     * Pairs the details with whether the program's channel counts as paid.
     */
    override fun getProgramDetails(mediatekaProgram: MediatekaProgram) =
        loader.getProgramDetails(mediatekaProgram).zipWith(
            getAvailableChannelIds()
        ) { detail, channels ->
            combineDetailWithChannel(mediatekaProgram, detail, channels)
        }

    override fun release() {
        tempListChannelsId.clear()
    }
}

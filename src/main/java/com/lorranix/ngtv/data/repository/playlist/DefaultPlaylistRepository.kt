/*
 * Builds the channel list as an RxJava Single, choosing a source path from a feature flag, tariff
 * configuration, authorisation flags and a tariff saved in preferences. Tariff channels can be
 * merged into the server playlist, with channels missing from that playlist appended and marked
 * paid. When transcoder variants are enabled, each matching channel is replaced by one entry per
 * stream key. Every path ends in localizeChannels, which rewrites names in place and filters the
 * list. One path also writes licence info from a fire-and-forget coroutine whose errors reach the
 * player screen through CoroutineErrorHandler.
 */
package com.lorranix.ngtv.data.repository.playlist

import app.api.PlaylistApiFactory
import app.contract.ChannelListSource
import app.contract.PlaybackStateStore
import app.contract.PlayerScreen
import app.feature.FeatureChecker
import app.feature.FeatureFlags
import app.logging.Logger
import app.prefs2.AppPreferences
import app.util2.UtilsChannels
import com.google.gson.Gson
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.channel.ChannelItemTwoTranscoder
import com.lorranix.ngtv.domain.helpers.ScreenHelper
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.omegatv.auth.domain.model.LicenseInfo
import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class DefaultPlaylistRepository(
    private val playlistClient: PlaylistApiFactory,
    private val tariffRepository: TariffRepository,
    private val sourceManager: SourceContract.SourceManager,
    private val screenHelper: ScreenHelper,
    private val authConfig: AuthConfig,
    private val appStorage: AppPreferences,
    private val sourcesConfig: SourcesConfig,
    private val featuresManager: FeatureChecker,
    private val sessionManager: SessionManager,
    private val sharedPrefManager: PlaybackStateStore,
    private val dialogManager: PlayerScreen,
) : ChannelListSource {

    /**
     * The flag is read when this method is called, not when the Single is subscribed, so a flag
     * change only affects Singles built afterwards.
     */
    override fun observeChannels(): Single<List<ChannelItem>> =
        when {
            featuresManager.isFeatureEnabled(FeatureFlags.twoTranscoderEnabled) -> {
                getPlaylistWithTranscoder()
            }
            else -> {
                getPlaylistDefault()
            }
        }

    /**
     * All branch decisions, the tariff parse and the licence coroutine launch happen at call time;
     * only the network requests wait for subscription.
     */
    private fun getPlaylistDefault(): Single<List<ChannelItem>> {
        val currentLanguage = Locale.getDefault().language
        return when {
            sourcesConfig.isTariffEnabled() || authConfig.isOmegaB2C -> when {
                authConfig.isOmegaB2C || authConfig.isOnlyB2C -> {
                    // Reads the tariff stored as JSON in preferences; a missing or unparsable
                    // entry leaves tariff null.
                    val tariff = Gson()
                        .fromJson(
                            appStorage.getString(AppPreferences.currentTariffKey),
                            Tariff::class.java,
                        )
                    when {
                        // A null tariff makes this comparison false, so the plain playlist in the
                        // else branch is used.
                        tariff?.pricePerMonth == 0f -> when {
                            // A null session or userId makes equals return false, which falls
                            // through to the tariff merge.
                            sessionManager.session?.userId.equals("FAILOVER") -> {
                                playlistClient
                                    .createPlaylistApi()
                                    .getPlaylist(sourceManager.getCurrentSource(), currentLanguage, noFilter)
                                    .subscribeOn(Schedulers.newThread())
                                    .map { localizeChannels(it, currentLanguage) }
                            }
                            else -> {
                                // Zip waits for both the playlist and the tariff channels; if
                                // either fails, the whole Single fails. Here the tariff side uses
                                // getChannels, while the non-B2C branch below uses getAllChannels.
                                Single.zip(
                                    playlistClient
                                        .createPlaylistApi()
                                        .getPlaylist(sourceManager.getCurrentSource(), currentLanguage, noFilter),
                                    // API create tariff-based playlists
                                    tariffRepository
                                        .getChannels(),
                                    createChannelMerger(),
                                )
                                    .subscribeOn(Schedulers.newThread())
                                    .map { localizeChannels(it, currentLanguage) }
                            }
                        }
                        else -> {
                            playlistClient
                                .createPlaylistApi()
                                .getPlaylist(sourceManager.getCurrentSource(), currentLanguage, noFilter)
                                .subscribeOn(Schedulers.newThread())
                                .map { localizeChannels(it, currentLanguage) }
                        }
                    }
                }
                else -> {
                    Single.zip(
                        playlistClient
                            .createPlaylistApi()
                            .getPlaylist(sourceManager.getCurrentSource(), currentLanguage, noFilter),
                        // API create tariff-based playlists
                        tariffRepository
                            .getAllChannels(),
                        createChannelMerger(),
                    )
                        .subscribeOn(Schedulers.newThread())
                        .map { localizeChannels(it, currentLanguage) }
                }
            }

            else -> {
                // Runs independently of the returned Single: nothing waits for it, and its
                // exceptions go to exceptionHandler rather than to the Rx stream.
                CoroutineScope(Dispatchers.IO + exceptionHandler)
                    .launch {
                        val urlRegex = Regex("")
                        // The licence address joins the regex match on the content holder URL, or
                        // nothing when the session or URL is missing, with the catalog path, the
                        // catalogId and a fixed file name.
                        val reportString = (urlRegex.find(
                            sessionManager.session
                                ?.contentHolder
                                ?.url ?: "",
                        )?.value ?: "") +
                                "v1/catalog/message/" +
                                sessionManager.session
                                    ?.contentHolder
                                    ?.catalogId +
                                "/license.html"
                        sharedPrefManager.setLicense(LicenseInfo("", reportString))
                    }
                playlistClient
                    .createPlaylistApi()
                    .getPlaylist(sourceManager.getCurrentSource(), currentLanguage, noFilter)
                    .subscribeOn(Schedulers.newThread())
                    .map { localizeChannels(it, currentLanguage) }
            }
        }
    }

    /**
     * The default playlist is built first and then paired with the transcoder list, so the
     * transcoder merge sees channels that are already localized and filtered.
     */
    private fun getPlaylistWithTranscoder(): Single<List<ChannelItem>> =
        Single.zip(
            getPlaylistDefault(),
            playlistClient
                .createPlaylistApi()
                .getPlaylistTwoTranscoder("https://media.example/playlist_only_two_transcoder/list.json"),
            createTranscoderMerger(),
        )

    /**
     * Only tariff channels with isActive equal to 1 are kept and converted. removeAll relies on
     * ChannelItem equality, so only entries absent from the playlist remain; these are marked paid
     * and appended after the playlist, which keeps its order. Example: playlist [A, B] with active
     * tariff channels [B, C] gives [A, B, C], where only C is paid.
     */
    private fun createChannelMerger() = BiFunction<List<ChannelItem>, List<ChannelInfo>, List<ChannelItem>> { playlistChannels, listChannelInfo ->
        val alist: ArrayList<ChannelInfo> = ArrayList()
        listChannelInfo.forEach() { it ->
            if (it.isActive == 1) {
                alist.add(it)
            }
        }
        val res: ArrayList<ChannelItem> = ArrayList()
        alist.forEach { res.add(it.toChannelItem()) }

        val tariffChannels = ArrayList(res)
        tariffChannels.removeAll(playlistChannels)
        tariffChannels.forEach { it.isPaidChannel = true }
        val channels = ArrayList<ChannelItem>(playlistChannels)
        channels.addAll(tariffChannels)

        channels
    }

    private fun createTranscoderMerger() =
        BiFunction<List<ChannelItem>, List<ChannelItemTwoTranscoder>, List<ChannelItem>> { lPrimary, tSecond ->
            applyTwoTranscoder(lPrimary, tSecond)
        }

    /**
     * A channel with a transcoder entry of the same id is replaced by one new channel per URL key,
     * in key order; all other channels are kept unchanged.
     */
    private fun applyTwoTranscoder(
        lPrimary: List<ChannelItem>,
        tSecond: List<ChannelItemTwoTranscoder>,
    ): List<ChannelItem> {
        val list = mutableListOf<ChannelItem>()
        lPrimary.forEach { item ->
            val transcoder = tSecond.firstOrNull { item.id == it.id }
            when {
                transcoder != null -> {
                    transcoder
                        .urls
                        .keys
                        .withIndex()
                        .forEach { (i, typeBitrate) ->
                            val id = (item.id ?: 0) + (i * 100000)
                            // The key is appended to the name and to every localized name; for
                            // example, News with key HD becomes News HD.
                            val name = item.name + " " + typeBitrate
                            val names = HashMap(item.names.mapValues { "${it.value} $typeBitrate" })
                            val url = transcoder.urls[typeBitrate]
                            val logo = item.logo
                            val keycode = item.keycode ?: "0"
                            // A channel with a transcoder entry must have a category, or this line
                            // throws and fails the whole Single.
                            val category = item.category!!
                            val type = item.type
                            // Aspect is always reset to "0" and the keycode defaults to "0", while
                            // logo, type, hd and storage time are copied from the original
                            // channel.
                            val aspect = "0"
                            val hd = item.hd
                            val storageTime = item.storageTimeSec
                            ChannelItem.create(
                                id,
                                name,
                                names,
                                url,
                                logo,
                                keycode,
                                category,
                                aspect,
                                type,
                                hd = hd,
                                storageTimeSec = storageTime,
                            ).let(list::add)
                        }
                }
                else -> item.let(list::add)
            }
        }

        return list
    }

    /**
     * Used only by the coroutine error handler to show the message through the player screen.
     */
    private fun showError(error: String) {
        dialogManager.showMessage(error)
    }

    /**
     * Names are overwritten on the caller's ChannelItem objects, but filtering works on a new
     * mutable copy, so the input list keeps its size.
     */
    private fun localizeChannels(
        channelItems: List<ChannelItem>,
        defaultLanguage: String,
    ): List<ChannelItem> {
        channelItems.forEach { item ->
            item.name =
                UtilsChannels()
                    .getLocalizedName(
                        item.name,
                        item.names,
                        defaultLanguage,
                    )
        }
        when {
            sourcesConfig.isKeycodeFilterEnabled() -> {
                // Removes channels without a keycode. Walking from the end means removeAt never
                // shifts an index that has not been visited yet.
                return channelItems.toMutableList().apply {
                    for (i in this.size - 1 downTo 0) {
                        if (this[i].keycode == null) {
                            this.removeAt(i)
                        }
                    }
                }
            }
            else ->
                return channelItems
                    .toMutableList()
                    .apply {
                        // Removes each channel whose type differs from the compared literal,
                        // logging it first; a null type also counts as different. The iterator's
                        // remove avoids a concurrent modification error.
                        val i = iterator()
                        while (i.hasNext()) {
                            val channel = i.next()
                            if ("" != channel.type) {
                                Logger.log(DefaultPlaylistRepository::class.java.simpleName, "Removing default channel: $channel")
                                i.remove()
                            }
                        }
                    }
        }
    }

    /**
     * Written as a member extension, so it can only be called inside this repository. The name is
     * localized for the device locale at call time, and no stream URL is set.
     */
    fun ChannelInfo.toChannelItem(): ChannelItem {
        val currentLanguage = Locale.getDefault().language
        val name =
            UtilsChannels()
                .getLocalizedName(
                    name,
                    names,
                    currentLanguage,
                )

        // The genre is copied field by field into a PlaylistCategory.
        return ChannelItem.create(
            id,
            name,
            names,
            null,
            logoUrl,
            keycode,
            PlaylistCategory(genre.name, genre.id, genre.names, genre.priority, genre.iconUrl),
            aspect,
            type,
            timeshift,
            adultOnly,
            hd,
            storageTime,
        )
    }

    /**
     * Combined with Dispatchers.IO for the licence coroutine, so an uncaught failure there is
     * shown as a message instead of crashing.
     */
    private val exceptionHandler =
        CoroutineErrorHandler(
            CoroutineExceptionHandler.Key,
            this,
        )

    /**
     * Registered under CoroutineExceptionHandler.Key so that coroutine machinery finds it in the
     * context and routes uncaught exceptions to handleException.
     */
    internal class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val repository: DefaultPlaylistRepository,
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            repository.showError("Exception handled: ${exception.localizedMessage}")
        }
    }

    companion object {
        /**
         * Passed as the filter argument to every getPlaylist request.
         */
        private val noFilter = ""
        private val defaultQuality = "high"
    }
}

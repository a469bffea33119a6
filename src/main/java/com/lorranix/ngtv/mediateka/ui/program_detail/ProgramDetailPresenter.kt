/*
 * Drives the mediateka program detail screen: it loads a program's details, sometimes with its
 * seasons and episodes, builds a ProgramDetailModel for the bound view, and starts playback
 * through the catch-up manager. The view is attached with bindView, and every view call is
 * null-safe, so results that arrive after unbindView are not shown. playProgram loads a single
 * program. addToFavorites wraps the program in a MediatekaSeason and zips details, seasons and
 * episodes, then stores the season fields that showProgram later copies onto an episode it plays.
 * After a detail is shown, a listener on the holder's program subject keeps the playing marker
 * current, and hideLoading closes the view and cancels all four subscriptions.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import app.contract.PlayerController
import app.contract.ProgramRepository
import qa.GalleryItem
import app.logging.AppLogging
import app.logging.Logger
import app.platform.ResourceProvider
import schedulers.SchedulerProvider
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaDataSource
import com.lorranix.ngtv.mediateka.MediatekaFavorites
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import com.lorranix.ngtv.data.models.epg.ProgramPoster
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.screen.ScreenViewContract.PositionProvider
import com.lorranix.ngtv.widgets.tagview.TagView
import extensions.disposeQuietly
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import tv.hls.omegatv.box.R
import java.text.SimpleDateFormat

class ProgramDetailPresenter(
    private val channelsInteractor: ChannelMenuInteractor,
    private val epgRepository: ProgramRepository,
    private val schedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val catchUpManager: CatchUpManager,
    private val playbackNavigator: PlayerController,
    private val appAnalytics: AppAnalytics,
    private val programsRepository: MediatekaDataSource,
    private val mediatekaInteractor: MediatekaController,
    private val seasonsSeriesHolder: SeasonsSeriesHolder,
    private val repository: MediatekaFavorites,
    private val playerParameters: PositionProvider
) :
    ProgramDetailPresenterContract {

    /**
     * The program whose details were last requested. playProgram sets it before its null check, so
     * passing null clears it. play reads it to fetch program info, and showDetailForProgram reads
     * it to pick the selected season.
     */
    private var currentProgram: MediatekaProgram? = null


    private var seasonListId: Int? = null
    private var seasonId: Int? = null

    /**
     * Set after a successful addToFavorites load and copied onto each episode passed to
     * showProgram.
     */
    private var seasonsUrl: String? = null
    private var seriesUrl: String? = null

    /**
     * Episode items from the last addToFavorites load. updateEpisodeFlags changes their playing
     * flag in place and sends the same list to the view again.
     */
    private var episodes: MutableList<EpisodeItem>? = null
    private var seasons: List<MediatekaSeason>? = null
    /**
     * One handle per stream, so a new request can cancel the one before it. hideLoading cancels
     * all four.
     */
    private var programDisposable: Disposable? = null
    private var seasonsDisposable: Disposable? = null
    private var playDisposable: Disposable? = null
    private var episodesDisposable: Disposable? = null
    private var view: ProgramDetailViewContract? = null
    /**
     * Set by subscribe. It runs after a playback start succeeds, or when the requested program is
     * already the holder's current one.
     */
    private var onSuccess: (() -> Any)? = null

    /**
     * Cancels only the detail load. unbindView relies on this; the season, play and episode
     * streams are cancelled in hideLoading.
     */
    private fun disposeDetail() {
        programDisposable.disposeQuietly()
        programDisposable = null
    }

    private val sdf1 by lazy {
        SimpleDateFormat(" dd MMMM yy  HH:mm")
    }

    private val sdf2 by lazy {
        SimpleDateFormat("-HH:mm")
    }

    /**
     * Zips the repository's watched episodes for the season with the holder's episodes for its
     * seasonId. The result arrives on the io scheduler, so callers must switch to the UI scheduler
     * themselves. If either source fails, the zipped Single fails.
     */
    private fun loadEpisodes(season: MediatekaProgram): Single<MutableList<EpisodeItem>> {

        return repository.getSeasonEpisodes(season)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .zipWith(
                seasonsSeriesHolder.getEpisodesById(season.seasonId),
                { wichlist, episodes ->
                    markEpisodes(wichlist, episodes)
                }
            )

    }

    /**
     * Builds one item per episode with two flags. The first flag is true when the episode's
     * programPartId matches the holder's current program; the second is true when the episode is
     * in the watched list. For example, part ids 1, 2 and 3, current part 2 and watched [1] give
     * (1, false, true), (2, true, false) and (3, false, false).
     */
    private fun markEpisodes(
        watchedEpisodes: List<MediatekaEpisode>,
        episodes: List<MediatekaEpisode>
    ): MutableList<EpisodeItem> {
        return episodes.mapTo(ArrayList(episodes.size)) { episode ->
            EpisodeItem(
                episode,
                seasonsSeriesHolder.getCurrentProgram()
                    ?.let { it.programPartId == episode.programPartId }
                    ?: false,
                watchedEpisodes.any { it.programPartId == episode.programPartId })
        }
    }

    /**
     * With no descPart, the result is desc, or "" when desc is null. Otherwise both parts are
     * joined by blank lines, so desc "A" and descPart "B" give "A\n \n \n B".
     */
    private fun descriptionOf(detail: MediatekaDetailProgramsResponse, program: MediatekaProgram): String {
        if (detail.descPart.isNullOrEmpty()) return detail.desc ?: ""
        return "${detail.desc.orEmpty()}\n \n \n ${detail.descPart}"
    }

    /**
     * A season, or any program with a blank titlePart, shows only its title. Otherwise the part is
     * appended after a space, so "Show" and "Part 2" give "Show Part 2".
     */
    private fun titleOf(program: MediatekaProgram): String {
        if (program.titlePart.isNullOrBlank() || program is MediatekaSeason) return program.title ?: ""
        return "${program.title} ${program.titlePart}"
    }

    private fun hasImages(detail: MediatekaDetailProgramsResponse) =
        !detail.images.isNullOrEmpty()

    private fun hasTags(detail: MediatekaDetailProgramsResponse) =
        !detail.tags.isNullOrEmpty()

    /**
     * True when there are no images or exactly one. For example, 0 or 1 images give true and 3
     * give false.
     */
    private fun onlyOneImageOrMissing(detail: MediatekaDetailProgramsResponse) =
        detail.images.isNullOrEmpty() || !detail.images.isNullOrEmpty() && detail.images!!.size == 1

    /**
     * Maps each poster's main image to the gallery thumbnail and its 16:9 image to the full image.
     * A null list gives an empty gallery.
     */
    private fun toPosters(programPosters: ArrayList<ProgramPoster>?) =
        ArrayList<GalleryItem>().apply {
            programPosters?.forEach {
                add(GalleryItem().apply {
                    thumbUri = it.main
                    imageUri = it.thumb16_9
                })
            }
        }

    /**
     * All tags share one colour, resolved once from resources. Null tags give an empty list.
     */
    private fun toTagItems(programTags: List<Genre>?) = ArrayList<TagView.TagItem>().apply {
        if (programTags != null) {
            val tagColor = resourceProvider.getColorRes(R.color.white_television)
            programTags.forEach {
                add(TagView.TagItem(it.name, tagColor))
            }
        }
    }

    private fun hasDescription(detail: MediatekaDetailProgramsResponse) =
        !detail.desc.isNullOrEmpty()

    /**
     * True only with exactly one image, a non-null desc and an empty descPart.
     */
    private fun needFocusOnTitle(detail: MediatekaDetailProgramsResponse) =
        !detail.images.isNullOrEmpty() && detail.images!!.size == 1 && detail.desc != null &&
                detail.descPart.isNullOrEmpty()

    private fun play(program: MediatekaProgram?) {
        // If the holder already plays this program, no new stream starts. The controls are shown
        // and the success callback runs as if playback had just begun.
        if (program != null && seasonsSeriesHolder.getCurrentProgram() == program) {
            playbackNavigator.showControls()
            onSuccess?.invoke()
            return
        }


        // A null program is ignored.
        program ?: return

        // Paid content is never started here. The view handles the click, and only when the
        // program has a channel id.
        if (program.isPaidContent) {
            program.channel?.id?.let {
                view?.onPaidContentClick(it, program)
            }
            return
        }

        val channelName = program.channel?.name
        // The current genre's id is read before unselectGenre is called on that same genre.
        program.categoryId = mediatekaInteractor.getCurrentGenre().id
        mediatekaInteractor.unselectGenre(mediatekaInteractor.getCurrentGenre())
        // Cancels any earlier start so that only the latest request reports back.
        playDisposable.disposeQuietly()
        playDisposable = catchUpManager.playProgram(program.toProgram())
            .subscribe({ isSuccess ->
                if (isSuccess) {
                    // Fetches info for currentProgram, which is the program whose detail is shown
                    // and not necessarily the episode being played. The result is ignored; only an
                    // error reaches the view.
                    mediatekaInteractor.getProgramInfo(currentProgram)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .doOnError { view?.showError(program, it) }
                        .subscribe({ }, { })

                    onSuccess?.invoke()
                    playbackNavigator.showControls()
                }

                // The start is reported to analytics whether it succeeds or fails, and a stream
                // error counts as a failed start.
                appAnalytics.trackPlayProgram(isSuccess, channelName, program.title)
            }, {
                appAnalytics.trackPlayProgram(false, channelName, program.title)
            })
    }

    /**
     * For a program with previous/next navigation and an emitted episode, only the item with the
     * matching programPartId is marked as playing and the others are cleared. In every other case
     * the view only learns whether the emitted program is the one on screen.
     */
    private fun updateEpisodeFlags(program: MediatekaProgram, program1: MediatekaProgram) {
        if (program.hasPrevNext && program1 is MediatekaEpisode) {
            episodes?.forEach {
                it.isPlaying = it.episode.programPartId == program1.programPartId
            }
            view?.setEpisodes(episodes)

        } else {
            view?.setCurrentPlayingProgram(program == program1)
        }


    }

    private fun showDetailForProgram(
        program: MediatekaProgram,
        response: MediatekaDetailProgramsResponse,
        seasons: List<MediatekaSeason>? = null,
        episodes: MutableList<EpisodeItem>? = null
    ) {
        // Only seasons from the program's own season list are offered.
        val seasonList = seasonsForProgram(seasons, program)

        val modelBuilder = ProgramDetailModel.Builder()

        val epgProgram = channelsInteractor.currentProgram

        val currentProgramPosition =
            if (epgProgram != null && epgProgram.id == program.id) {
                playerParameters.getCurrentPosition()?.toLong()
            } else null

        val channel = program.channel
        modelBuilder
            .withTitle(titleOf(program))
            .withCanPlay(true)
            .withChannelLogo(channel?.logo)
            .withPoster(response.posterImg)
            .withDescription(descriptionOf(response, program))
            .withNeedFocusOnTitle(needFocusOnTitle(response))
            .withOnlyOneImageOrMissing(onlyOneImageOrMissing(response))
            .withNeedFocusOnDescription(hasDescription(response))
            .withAtLeastOneImage(hasImages(response))
            .withArrayPosters(toPosters(response.images as ArrayList<ProgramPoster>?))
            .withHasTags(hasTags(response))
            .withArrayTags(toTagItems(response.tags))
            .withQuality(response.quality ?: program.quality)
            .withRatingImdb(response.ratingImdb ?: program.ratingImdb)
            .withRatingSecondary(response.ratingKinopoisk ?: program.ratingKinopoisk)
            // shown when there are seasons or episodes and no season is a film
            .withShows(
                (!seasonList.isNullOrEmpty() || !episodes.isNullOrEmpty()) &&
                        seasonList?.firstOrNull { it.isFilm } == null
            )


            .withSeasons(seasonList ?: emptyList())
            .withEpisodes(episodes ?: emptyList())


        val programDetailModel = modelBuilder.build()
        // Preselects the season whose seasonId matches currentProgram's, or null when none
        // matches.
        view?.let { detailView ->
            detailView.setSelectedSeason(seasonList?.firstOrNull { it.seasonId == currentProgram?.seasonId })
        }

        view?.showInfoTelecast(programDetailModel)

        view?.setPaidContent(program.isPaidContent)
        // Replaces any earlier listener, so only the latest shown program reacts to holder
        // changes. Errors are ignored.
        episodesDisposable.disposeQuietly()
        episodesDisposable = seasonsSeriesHolder
            .getProgramSubject()
            .doOnNext {
                updateEpisodeFlags(program, it)
            }
            .subscribe({

            }, {

            })

    }

    override fun subscribe(success: () -> Any) {
        onSuccess = success
    }

    /**
     * Plays the program whose detail is shown, and does nothing while currentProgram is null.
     */
    override fun showLoading() {
        play(currentProgram)
    }

    /**
     * Closes the view and cancels every stream. If the interactor still has a selected program, it
     * then calls addToFavorites(null) on the interactor.
     */
    override fun hideLoading() {
        view?.close()
        programDisposable.disposeQuietly()
        seasonsDisposable.disposeQuietly()
        playDisposable.disposeQuietly()
        episodesDisposable.disposeQuietly()
        if (mediatekaInteractor.getSelectedProgram() != null) {
            mediatekaInteractor.addToFavorites(null)
        }
    }


    /**
     * Before playback, the episode takes the season and series URLs of the last successful season
     * load and the detail URL of the shown program.
     */
    override fun showProgram(episode: MediatekaProgram) {
        episode.seriesUrl = seriesUrl
        episode.seasonsUrl = seasonsUrl
        episode.detailUrl = currentProgram?.detailUrl

        play(episode)
    }

    /**
     * Details, the holder's seasons and the episode list are zipped, so the screen appears only
     * when all three succeed, and any failure shows a single error.
     */
    override fun addToFavorites(mediatekaProgram: MediatekaProgram) {

        // Uses the genre's nameId as the app bar title when present, otherwise the result of
        // getLocateName.
        mediatekaInteractor.getCurrentGenre().nameId?.let {
            view?.setTitleAppBar(it)
        } ?: run {
            view?.setTitleAppBar(mediatekaInteractor.getCurrentGenre().getLocateName())
        }

        view?.showLoading()
        val season = MediatekaSeason(mediatekaProgram)
        // The wrapped season becomes currentProgram, so later plays and the season preselection
        // use it rather than the argument.
        currentProgram = season

        programDisposable.disposeQuietly()

        programDisposable = programsRepository
            .getProgramDetails(season)
            .subscribeOn(schedulerProvider.io())
            .map {
                // The second value of the details pair sets the paid flag. The first value is the
                // response, which may be null.
                season.isPaidContent = it.second
                it.first
            }
            .zipWith(seasonsSeriesHolder.getSeasonsFor(season)) { response, seasons ->
                response to seasons
            }
            .zipWith(loadEpisodes(season)) { responseWithSeasons, episodes ->
                Triple(responseWithSeasons.first, responseWithSeasons.second, episodes)
            }
            .observeOn(schedulerProvider.ui())
            .subscribe({
                Logger.error(TAG, "downloadProgramDetail  onSuccess: ")
                // A null response is shown as an error carrying "404" instead of a detail.
                if (it.first != null) {
                    seasonListId = season.seasonListId
                    seasonId = season.seasonId
                    seriesUrl = season.seriesUrl
                    seasonsUrl = season.seasonsUrl
                    // The season fields are stored only here, so a failed load keeps the previous
                    // season's URLs for showProgram.
                    episodes = it.third
                    seasons = it.second
                    showDetailForProgram(season, it.first!!, it.second, it.third)
                    AppLogging.getAnalytics().trackDetailEpgDownloadSuccess()
                } else {
                    Logger.error(TAG, "DetailEpgResponse  = NULL")
                    view?.showError(season, UnsupportedOperationException("404"))
                }
            }, {
                Logger.errorWithCause(TAG, "downloadProgramDetail error: ", it)
                AppLogging.getAnalytics().trackDetailEpgDownloadFailure(it)

                view?.showError(season, it)
            })
    }


    /**
     * Loads one program without seasons or episodes. Both lists are then null, so withShows gets
     * false and the shows section stays hidden.
     */
    override fun playProgram(mediatekaProgram: MediatekaProgram?) {


        mediatekaInteractor.getCurrentGenre().nameId?.let {
            view?.setTitleAppBar(it)
        } ?: run {
            view?.setTitleAppBar(mediatekaInteractor.getCurrentGenre().getLocateName())
        }

        view?.showLoading()
        currentProgram = mediatekaProgram

        // currentProgram is cleared before this return, so after a null call showLoading has
        // nothing to play.
        mediatekaProgram ?: return

        programDisposable.disposeQuietly()

        programDisposable = programsRepository
            .getProgramDetails(mediatekaProgram)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .map {
                mediatekaProgram.isPaidContent = it.second
                it.first
            }
            .subscribe({
                Logger.error(TAG, "downloadProgramDetail  onSuccess: ")
                showDetailForProgram(mediatekaProgram, it)
                AppLogging.getAnalytics().trackDetailEpgDownloadSuccess()
            }, {
                Logger.errorWithCause(TAG, "downloadProgramDetail error: ", it)
                AppLogging.getAnalytics().trackDetailEpgDownloadFailure(it)
                view?.showError(mediatekaProgram, it)

            })
    }

    /**
     * The seasons of the program's own season list; null when there are none.
     */
    private fun seasonsForProgram(seasons: List<MediatekaSeason>?, program: MediatekaProgram): List<MediatekaSeason>? =
        seasons?.filter { it.seasonListId == program.seasonListId }

    override fun showSeason(season: MediatekaSeason) {
        view?.setData(season)
    }

    /**
     * Results are shown only to the view that is held when they arrive.
     */
    override fun bindView(view: ProgramDetailView?) {
        this.view = view
    }

    /**
     * After detaching, view updates are dropped and the pending detail load is cancelled.
     */
    override fun unbindView() {
        view = null
        disposeDetail()
    }

    companion object {
        private val TAG = ProgramDetailPresenter::class.java.simpleName
    }
}

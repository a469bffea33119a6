/*
 * Drives a detail screen for a film or series: it loads a video's details, shows them in the bound
 * view, and turns the user's clicks into playback, favorite toggling, trailer playback or
 * navigation. loadDetail starts a load through the interactor. On success the detail is stored in
 * videoDetail, bound to the view, and the current season's episodes are fetched. Watch and episode
 * clicks go through watchVideo, which fetches playlists, then play, which saves positions and
 * builds a FilmItem. That item is handed to channelInteractor. The Rx work runs on the io
 * scheduler, and the results come back on the main thread.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import extensions.disposeQuietly
import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.lorranix.ngtv.exoplayer.video.AspectRatio
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition
import com.lorranix.ngtv.renvoria.data.model.Person
import com.lorranix.ngtv.renvoria.data.model.Season
import com.lorranix.ngtv.renvoria.data.model.SeriesPosition
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaDetailProgramView
import com.lorranix.ngtv.renvoria.ui.views.VisibilityCallback
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import analytics.AnalyticsTracker
import app.contract.PlaylistPresenter
import app.contract.PlayerScreen
import app.platform.ResourceProvider
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import schedulers.SchedulerProvider
import statistics.CategoryEvent
import app.metrics.UtilAnalytics
import tv.hls.omegatv.box.R
import toast.ToastHelper

class RenvoriaDetailProgramPresenter(
	private val interactor: RenvoriaInteractor,
	private val schedulerProvider: SchedulerProvider,
	val channelInteractor: PlaylistPresenter,
	private val dialogManager: PlayerScreen,
	private val eventTracker: AnalyticsTracker,
	private val utilAnalytics: UtilAnalytics,
	val errorDialogManager: MediatekaDialogManager2,
	val resourceProvider: ResourceProvider,
) : BasePresenter2<RenvoriaDetailProgramView>() {

	/**
	 * The last successfully loaded detail. Nearly every click handler reads it. It stays null
	 * until a load succeeds, and close resets it to null.
	 */
	private var videoDetail: VideoDetailPresenter? = null
	private var loadDisposable: Disposable? = null
	private var watchDisposable: Disposable? = null
	/**
	 * True when the channel already playing is this same non-trailer video. In that case the watch
	 * click only closes the screens instead of starting playback again.
	 */
	private var isCurrentChannel = false
	override var view: RenvoriaDetailProgramView? = null
	var actionCloseAll: () -> Unit = {}
	var currentCategoryName: () -> String = { "" }
	var actionFilmographybyPerson: (Person) -> Unit = {}

	/**
	 * Keeps focus across the player overlay: the focused view is saved when the player hides this
	 * screen and restored when it shows again.
	 */
	val playbackListener: VisibilityCallback = object : VisibilityCallback {
		override fun onShow() {
			view?.requestFocus(); view?.restoreFocus()
		}

		override fun onHide() {
			view?.saveFocusedView()
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	//region ######### Private methods ###########################################
	////////////////////////////////////////////////////////////////////////////////

	private fun loadAndShowDetail(videoId: Int?) {
		// Disposing the previous load stops an older request from binding stale detail over a
		// newer one. A null id leaves the view cleared and loads nothing.
		loadDisposable?.disposeQuietly()
		view?.clearContent()

		if (videoId == null) return
		val item = channelInteractor.getCurrentChannel()
		// A FilmItem matches either by its root id or by its seriaId, so a playing episode also
		// counts as the current channel for its series.
		isCurrentChannel = item is FilmItem && !item.isTrailer && (videoId == item.id || videoId == item.seriaId)

		loadDisposable = interactor.getVideoInfo(videoId)
			.subscribeOn(schedulerProvider.io())
			.observeOn(schedulerProvider.mainThread())
			.doOnSubscribe { view?.show() }
			.doOnSuccess { videoDetail = it }
			.doOnError {
				// The two doOnError steps run in order: the error dialog appears, then the screen
				// closes. Retry calls this method again from the start.
				errorDialogManager.showError(it,
					resourceProvider.getStringRes(R.string.retry) to { loadAndShowDetail(videoId) },
					resourceProvider.getStringRes(R.string.close) to {})
			}
			.doOnError { close() }
			.doOnSuccess { view?.bindDetail(it, isCurrentChannel) }
			.doOnSuccess { onSeasonClick(it.currentSeason) }
			.subscribe({}, {})
	}

	/**
	 * Plays the clicked episode using the season that was selected last, rather than the detail's
	 * current season.
	 */
	private fun onEpisodeClick(it: Episode) {
		watchVideo(it.id, videoDetail?.nextSeason, it)
	}

	private fun onPersonClick(it: Person) {
		actionFilmographybyPerson.invoke(it)
	}

	/**
	 * nextSeason is set even for a null season. A season without an id only clears it and loads
	 * nothing.
	 */
	private fun onSeasonClick(season: Season?) {
		videoDetail?.nextSeason = season
		season?.id?.let {
			// The map step comes after observeOn, so episodesWithProgress reads videoDetail on the
			// main thread.
			interactor.repository.getRenvoriaLoader().getEpisodesBySeason(season.id!!)
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.mainThread())
				.map { episodes -> episodesWithProgress(episodes) }
				.doOnSuccess { episodes ->
					season.episodeList = episodes
					// The episode is only preselected when the detail's range points at this
					// season. For example, with range (2, 5) and a season of order 2, the episode
					// of order 5 is selected; for any other season it is null.
					videoDetail?.currentEpisode =
						if (videoDetail?.range?.first == season.order) episodes.firstOrNull { p -> p.order == videoDetail?.range?.second }
						else null
					// The second argument tells the view whether more than one season exists.
					view?.updateEpisodes(season, (videoDetail?.seasons?.size ?: 0) > 1, videoDetail?.currentEpisode)
				}
				.doOnError { error ->
					errorDialogManager.showError(error,
						resourceProvider.getStringRes(R.string.retry) to { onSeasonClick(season) },
						resourceProvider.getStringRes(R.string.close) to {})
				}
				.subscribe({}, {})
		}
	}

	/**
	 * When rootVideoId is present it becomes the id and videoId becomes seriaId. For example, root
	 * 10 and video 42 give id 10 with seriaId 42, while no root gives id 42 with a null seriaId.
	 * The episode number falls back from the episode's order to the last listed episode's order,
	 * then to 1.
	 */
	private fun createFilmItem(videoPlaylists: VideoPlaylists, detail: VideoDetailPresenter, season: Season?, ep: Episode?): Single<FilmItem> =
		getTimeOffset(videoPlaylists, detail.nextSeason != null, detail.positions, detail.seriesPositions, detail, season, ep).map { timeOffset ->
			FilmItem(
				id = videoPlaylists.rootVideoId ?: videoPlaylists.videoId,
				seriaId = videoPlaylists.rootVideoId?.let { videoPlaylists.videoId },
				name = videoPlaylists.hierarchyTitles?.fullName()
					?: (videoPlaylists.title ?: detail.title ?: ""),
				url = getSrcForLanguage(videoPlaylists, detail.positions?.languageSelect),
				category = PlaylistCategory(detail.category?.title ?: "", detail.category?.id, null, null),
				type = videoPlaylists.streamType ?: "hls",
				season = season?.order ?: 1,
				seria = ep?.order ?: season?.episodeList?.lastOrNull()?.order ?: 1,
				series = season?.episodeList?.mapNotNull { it.order } ?: listOf(),
				seasons = detail.seasons.mapNotNull { it.order },
				audioTracks = videoPlaylists.audioTracks,
				languageSelect = detail.positions?.languageSelect ?: "",
				aspect = detail.positions?.aspectRatio ?: AspectRatio.HORIZONTAL,
				timeOffset = timeOffset,
				ageLimit = detail.ageLimit,
				blocked = detail.blocked,
				favorite = detail.favorite
			)
		}

	/**
	 * Does nothing when detail is null.
	 */
	private fun play(videoPlaylists: VideoPlaylists, detail: VideoDetailPresenter?, season: Season?, ep: Episode?) {
		detail?.apply {
			eventTracker.trackEvent(CategoryEvent(utilAnalytics.getCategoryName(category?.id ?: 0)))
			//видео поле positions должно быть ненулевым, всегда записи добавляются
			interactor.repository.getRenvoriaDb().updatePosition(positions!!)
			if (season?.id != null && ep?.id != null) {
				// Reuses the stored SeriesPosition for this episode if one exists. Otherwise it
				// creates one from the season and episode orders and the detail's duration.
				interactor.repository.getRenvoriaDb().saveSeriesPosition(seriesPositions?.firstOrNull { it.idSeries == ep.id } ?: SeriesPosition().create(
					idSeries = ep.id!!,
					idVideo = videoId!!,
					season = season.order!!,
					series = ep.order!!,
					liveDurationSec = duration))
			}

			// actionCloseAll is called right after subscribing, without waiting for the FilmItem
			// to be emitted.
			createFilmItem(videoPlaylists, this, season, ep).subscribe(channelInteractor::onChannelClick,
				{
					errorDialogManager.showError(it,
						resourceProvider.getStringRes(R.string.retry) to { play(videoPlaylists, detail, season, ep) },
						resourceProvider.getStringRes(R.string.close) to {})
				})
			actionCloseAll()
		}
	}

	/**
	 * The offset comes from the series entry when a season is selected, and from the film position
	 * otherwise. With no videoId the result is 1. A missing duration counts as 1, so the integer
	 * division never divides by zero.
	 */
	private fun getTimeOffset(vp: VideoPlaylists, isSeries: Boolean, position: RenvoriaPosition?, positionSeries: List<SeriesPosition>?, detail: VideoDetailPresenter?, season: Season?, ep: Episode?): Single<Long> = vp.videoId?.let { videoId ->
		val videoPosition = positionSeries?.firstOrNull { it.idSeries == vp.videoId }
		val watched = if (isSeries) videoPosition?.seenDot ?: 0L else position?.seenDot ?: 0L
		val duration = if (isSeries) videoPosition?.durationVideoSec ?: 1L else position?.durationVideoSec ?: 1L

		// more than 1% watched: ask whether to continue
		val progress: Long = watched / duration
		// For example, watched 120000 with duration 100 gives progress 1200. The dialog is shown,
		// and completing it yields 110000. A result below 10000 clamps to 0, and a dialog error
		// yields 2.
		if (progress > 10) dialogManager.showContinueDialog(vp, position?.videoItem, season, ep, watched, duration).toSingleDefault(watched).map {
			val value = watched - 10000
			if (value <= 0) 0L else value
		}.onErrorResumeNext { Single.just(2L) }
		else Single.just(watched)
	} ?: Single.just(1L)

	/**
	 * The active flags are reset only when a track matches the language. If nothing matches, the
	 * flags stay as they were and the playlist's own src is used.
	 */
	private fun getSrcForLanguage(playlists: VideoPlaylists, language: String?): String? {
		val track = playlists.audioTracks?.firstOrNull { it.lang == language }
		if (track != null) {
			playlists.audioTracks?.forEach { it.isActive = false }
		}
		track?.isActive = true
		val src = track?.src ?: playlists.src
		// A blank source is returned as null.
		return if (src.isNullOrBlank()) null else src
	}

	private fun episodesWithProgress(it: List<Episode>): List<Episode> {
		for (item in it) {
			// When seriesPositions is null the loop stops and no episode's progress is touched.
			// Otherwise each episode gets its matching progress, or null when no match exists.
			val positions = videoDetail?.seriesPositions ?: break
			val find = positions.firstOrNull { p -> p.idSeries == item.id }
			item.progress = find?.progress
		}
		return it
	}

	private fun showErrorLoadPlaylist(error: Throwable) {
		view?.context?.let { context ->
			view?.post { ToastHelper.make(context, "${error}", 3000, false).show() }
		}
	}

	/**
	 * Returns without changes when either the detail or its positions is null.
	 */
	private fun toggleFavorite() {
		videoDetail?.let {
			if (it.positions == null) {
				return
			}
		} ?: return

		// The repository receives a copy made before the flags flip, then both local favorite
		// flags are inverted.
		interactor.repository.toggleFavoritesByFilmItemId(videoDetail?.videoId, videoDetail?.positions!!.copy())
		videoDetail?.positions?.favoritesBoolean = !(videoDetail?.positions?.favoritesBoolean!!)
		videoDetail!!.favorite = !(videoDetail?.favorite!!)
	}

	/**
	 * Both a trailer id and a loaded detail are required.
	 */
	private fun watchTrailer() {
		val trailerId = videoDetail?.trailerId ?: return
		val detail = videoDetail ?: return
		interactor.getVideoPlaylists(trailerId)
			.subscribeOn(schedulerProvider.io())
			.map { it ->
				FilmItem(
					id = detail.videoId,
					name = it.title ?: " ",
					url = getSrcForLanguage(it, detail.positions?.languageSelect),
					category = PlaylistCategory(resourceProvider.getStringRes(R.string.trailer), null, null),
					type = it.streamType ?: "hls",
					audioTracks = it.audioTracks,
					languageSelect = detail.positions?.languageSelect ?: "",
					aspect = detail.positions?.aspectRatio ?: AspectRatio.HORIZONTAL,
					ageLimit = detail.ageLimit,
					blocked = detail.blocked,
					favorite = detail.favorite,
					isTrailer = true
				)
			}
			.observeOn(schedulerProvider.mainThread())
			.doOnSuccess(channelInteractor::onChannelClick)
			.subscribe(
				{ actionCloseAll() },
				::showErrorLoadPlaylist
			)
	}

	/**
	 * The id is chosen in this order: the episode id, then the given videoId, then the loaded
	 * detail's id. Disposing the earlier request means only the last watch click plays.
	 */
	private fun watchVideo(videoId: Int?, season: Season?, ep: Episode?) {
		val id = ep?.id ?: videoId ?: videoDetail?.videoId ?: return
		watchDisposable.disposeQuietly()
		watchDisposable = interactor.getVideoPlaylists(id)
			.subscribeOn(schedulerProvider.io())
			.observeOn(schedulerProvider.mainThread())
			.doOnSuccess { item -> play(item, videoDetail, season, ep) }
			.subscribe(
				{},
				::showErrorLoadPlaylist
			)
	}

	//endregion

	override fun onHide() {
		view?.hide()
	}

	/**
	 * Cancels both requests and drops the detail before hiding, so no late callback can bind to
	 * the closed screen.
	 */
	fun close() {
		watchDisposable.disposeQuietly()
		loadDisposable.disposeQuietly()
		view?.clearContent()
		view?.hide()
		videoDetail = null
		hide()
	}

	/**
	 * The title comes from the supplied currentCategoryName lambda, which returns an empty string
	 * by default.
	 */
	fun loadDetail(videoId: Int?) {
		show()
		view?.clearContent()
		loadAndShowDetail(videoId)

		view?.requestFocus()
		view?.restoreFocus()
		view?.setTitleAppBar(currentCategoryName())
	}

	override fun bind(v: RenvoriaDetailProgramView) {
		super.bind(v)
		v.onTrailerClick = ::watchTrailer
		v.onBackListClick = ::close
		v.onFavoriteClick = ::toggleFavorite
		v.onEpisodeClick = ::onEpisodeClick
		v.onSeasonClick = ::onSeasonClick
		v.onPersonClick = ::onPersonClick
		// A recommended item reloads this same screen with its id rather than opening a new one.
		v.onRecommendedClick = { loadAndShowDetail(it.id) }
		v.onWatchClick = {
			if (isCurrentChannel) actionCloseAll()
			else watchVideo(videoDetail?.videoId, videoDetail?.currentSeason, videoDetail?.currentEpisode)
		}
	}
}

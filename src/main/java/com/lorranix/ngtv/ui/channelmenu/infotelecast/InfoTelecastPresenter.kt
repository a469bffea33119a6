/*
 * Loads a program's detail through the repository, turns it into a TelecastInfo and hands it to
 * the bound InfoTelecastListener; it also starts catch-up playback of that program and reports the
 * result to analytics. showOptions binds the listener and unbindView clears it. showProgram stores
 * the program, runs the request on the io scheduler and delivers it on the main thread. A detail
 * goes to showInfoTelecast, while a null detail or an error falls back to the listener's
 * showProgram. onWatchNow acts on the program stored by the last showProgram, so it does nothing
 * until one has been given.
 */
package com.lorranix.ngtv.ui.channelmenu.infotelecast

import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.ProgramDetail
import com.lorranix.ngtv.data.models.epg.ProgramPoster
import com.lorranix.ngtv.data.models.epg.ProgramTag
import com.lorranix.ngtv.data.models.epg.response.ProgramDetailResponse
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.widgets.tagview.TagView
import app.contract.PlayerController
import app.contract.PlaylistPresenter
import app.contract.ProgramRepository
import extensions.disposeQuietly
import extensions.toStringOrNull
import qa.GalleryItem
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import app.logging.AppLogging
import app.logging.Logger
import app.platform.ResourceProvider
import schedulers.SchedulerProvider
import tv.hls.omegatv.box.R

class InfoTelecastPresenter(private val channelsInteractor: PlaylistPresenter,
                            private val epgRepository: ProgramRepository,
                            private val schedulerProvider: SchedulerProvider,
                            private val resourceProvider: ResourceProvider,
                            private val catchUpManager: CatchUpManager,
                            private val playbackNavigator: PlayerController,
                            private val appAnalytics: AppAnalytics) : InfoTelecastView {

    companion object {
        private val TAG = InfoTelecastPresenter::class.java.simpleName
    }

    /**
     * Holds the pending detail request; it is replaced on every showProgram, so only the latest
     * program's response can reach the view.
     */
    private var downloadDisposable: Disposable? = null
    private var watchDisposable: Disposable? = null

    /**
     * Set by showOptions and cleared by unbindView; every callback calls it with ?., so results
     * arriving while it is null are dropped.
     */
    private var view: InfoTelecastListener? = null
    private var program: Program? = null

    /**
     * Stored by setPresenter and run only when playback reports the program as available.
     */
    private var onWatchSuccess: (() -> Any)? = null

    override fun setPresenter(success: () -> Any) {
        onWatchSuccess = success
    }

    /**
     * The channel name is only used for analytics and becomes "not_set" when no channel matches
     * channelId. The earlier watch subscription is disposed first, so repeated presses leave one
     * active request.
     */
    override fun onWatchNow() {
        program?.let {
            val programChannel = channelsInteractor.getChannelAt(it.channelId)
            val channelName = programChannel?.name
            watchDisposable.disposeQuietly()
            val availability = catchUpManager.playProgram(it)
            // A true result runs the success callback and shows the player controls, while false
            // only records analytics; an error is recorded as false.
            val observer = availability.subscribe({ available ->
                if (available) {
                    onWatchSuccess?.invoke()
                    playbackNavigator.showControls()
                }
                appAnalytics.watchProgramClick(available, channelName ?: "not_set", it.title)
            }, { _ ->
                appAnalytics.watchProgramClick(false, channelName ?: "not_set", it.title)
            })
            watchDisposable = observer
        }
    }

    override fun showOptions(viewInfoTelecast: InfoTelecastListener) {
        view = viewInfoTelecast
    }

    /**
     * The loading state is shown before the request starts, and the earlier download is disposed
     * so a slower earlier response cannot overwrite this program.
     */
    override fun showProgram(program: Program) {
        view?.showLoading()
        this.program = program
        disposeDownload()
        downloadDisposable =
                (epgRepository.getProgramDetail(program.detailUrl)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<ProgramDetailResponse>() {
                            override fun onSuccess(detailEpgResponse: ProgramDetailResponse) {
                                Logger.error(TAG, "downloadProgramDetail onSuccess: ")
                                val detailEpg = detailEpgResponse.detail
                                // Without a detail the view shows only the basic program data,
                                // just as in onError.
                                if (detailEpg != null) {
                                    showInfoTelecast(program, detailEpg)
                                    AppLogging.getAnalytics().trackDetailEpgDownloadSuccess()
                                } else {
                                    Logger.error(TAG, "DetailEpgResponse = NULL")
                                    view?.showProgram(program)
                                }
                            }

                            override fun onError(t: Throwable) {
                                Logger.errorWithCause(TAG, "downloadProgramDetail error: ", t)
                                AppLogging.getAnalytics().trackDetailEpgDownloadFailure(t)
                                view?.showProgram(program)
                            }
                        }))
    }

    override fun unbindView() {
        // The listener is cleared and the download and watch requests disposed, so a late result
        // reaches no view; every callback goes through view?.
        view = null
        disposeDownload()
        watchDisposable.disposeQuietly()
        watchDisposable = null
    }

    private fun disposeDownload() {
        downloadDisposable.disposeQuietly()
        downloadDisposable = null
    }

    /**
     * A non-empty part is appended after a blank-line separator, so "A" and "B" give "A\n \n \n
     * B"; with no part, the description alone is returned, possibly null.
     */
    private fun buildDescription(detail: ProgramDetail): String? {
        if (detail.descriptionPart.isNullOrEmpty().not()) {
            return detail.description + "\n \n \n " + detail.descriptionPart
        }
        return detail.description.toStringOrNull()
    }

    /**
     * A non-blank titlePart is appended after a space, so "News" and "Part 2" give "News Part 2";
     * a blank or null part leaves the title unchanged.
     */
    private fun buildTitle(program: Program): String? {
        if (program.titlePart.isNullOrBlank().not()) {
            return program.title + " " + program.titlePart
        }
        return program.title
    }


    private fun hasImages(detail: ProgramDetail) = detail.images.isNullOrEmpty().not()

    private fun hasTags(detail: ProgramDetail) = detail.tags.isNullOrEmpty().not()

    /**
     * True for a null list, an empty list or exactly one image.
     */
    private fun isSingleImage(detail: ProgramDetail) = detail.images.isNullOrEmpty() || detail.images!!.size == 1

    /**
     * Builds one GalleryItem per poster, in order; a null list yields an empty list.
     */
    private fun mapPosters(programPosters: ArrayList<ProgramPoster>?): ArrayList<GalleryItem> {
        val imageItems = arrayListOf<GalleryItem>()
        programPosters?.forEach { poster ->
            imageItems.add(GalleryItem().apply {
                thumbUri = poster.main
                imageUri = poster.thumb
            })
        }
        return imageItems
    }

    /**
     * The tag colour is resolved once and shared by every tag; null tags yield an empty list.
     */
    private fun mapTags(programTags: ArrayList<ProgramTag>?): ArrayList<TagView.TagItem> {
        val tagItems = arrayListOf<TagView.TagItem>()
        programTags?.let {
            val backColor = resourceProvider.getColorRes(R.color.default_background_tag_view_color)
            it.forEach { programTag -> tagItems.add(TagView.TagItem(programTag.name, backColor)) }
        }
        return tagItems
    }

    private fun hasDescription(detail: ProgramDetail) = detail.description.isNullOrEmpty().not()

    /**
     * True only for exactly one image together with a non-null but empty description.
     */
    private fun hasOnlyPosterWithoutDescription(detail: ProgramDetail) = detail.images != null && detail.images!!.size == 1 && detail.description != null && detail.description!!.isEmpty()

    /**
     * All view flags are derived from the detail here, and orEmpty turns a null title or
     * description into "" before building.
     */
    private fun showInfoTelecast(program: Program, detail: ProgramDetail) {
        val infoTelecast = TelecastInfo.Builder()
                .setTitle(buildTitle(program).orEmpty())
                .setCanPlayProgram(program.canPlayRecordProgram())
                .setDescription(buildDescription(detail).orEmpty())
                .setNeedFocusOnTitle(hasOnlyPosterWithoutDescription(detail))
                .setOnlyOneImageOrImageMissing(isSingleImage(detail))
                .setNeedFocusOnDescription(hasDescription(detail))
                .setAtLeastOneImage(hasImages(detail))
                .setArrayPosters(mapPosters(detail.images as ArrayList<ProgramPoster>?))
                .setAtLeastOneTag(hasTags(detail))
                .setArrayTags(mapTags(detail.tags as ArrayList<ProgramTag>?))
                .build()
        view?.showInfo(infoTelecast)
    }
}

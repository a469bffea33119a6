package com.lorranix.ngtv.mediateka.ui.program_detail

import app.drawer.ContentListener
import app.drawer.DrawerContent
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason

/**
 * The program detail screen as its presenter (ProgramDetailPresenter) and the Mediateka list
 * presenters drive it. As drawer content it is open while it is displayed, and opening it shows it.
 */
interface ProgramDetailView2 : DrawerContent<MediatekaProgram> {

    /** Makes the screen visible; listeners get onOpen. */
    fun show()

    fun isDisplayed(): Boolean

    /** Moves focus to the back button. */
    fun requestBackFocus()

    /** Shows the progress of a detail load. */
    fun showLoading()

    fun showError(mediatekaProgram: MediatekaProgram, error: Throwable)

    fun showInfoTelecast(infoTelecast: ProgramDetailModel)

    fun setPaidContent(paidContent: Boolean)

    /** Hands a paid program (with its channel id) to the paid-content listener. */
    fun onPaidContentClick(type: Int, program: MediatekaProgram)

    fun setCurrentPlayingProgram(isOldProgram: Boolean)

    fun setEpisodes(episodes: List<EpisodeItem>?)

    fun setSeasons(seasons: List<MediatekaSeason>)

    fun setSelectedSeason(season: MediatekaSeason?)

    fun setSelectedEpisode(episode: MediatekaEpisode?)

    fun setLoaderEpisodes(loading: Boolean)

    fun getLoaderEpisodes(): Boolean

    fun setLoaderSeasons(loading: Boolean)

    fun getLoaderSeasons(): Boolean

    fun setDirectionReturnBack(newDirection: Int)

    fun setTitleAppBar(title: Int)

    fun setTitleAppBar(title: String)

    fun addListener(listener: ContentListener.ItemListener<MediatekaProgram>)

    /** True while the screen is displayed. */
    fun isActive(): Boolean = isDisplayed()

    /** Shows the screen. */
    fun start() {
        show()
    }

    override fun open() {
        show()
    }

    override fun isOpened(): Boolean = isDisplayed()

    /** True while seasons or episodes are being loaded. */
    override fun isLoading(): Boolean = getLoaderEpisodes() || getLoaderSeasons()

    override fun focusList() {
        requestBackFocus()
    }
}

/** The detail view as ProgramDetailPresenter holds it. */
typealias ProgramDetailViewContract = ProgramDetailView2

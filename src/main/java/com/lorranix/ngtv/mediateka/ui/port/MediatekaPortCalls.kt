package com.lorranix.ngtv.mediateka.ui.port

import android.view.View
import app.drawer.ExpandableListDrawer
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaFavorites
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew
import com.lorranix.ngtv.widgets.multileveldrawer.recyclerview.ExpandableRecyclerView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

// The calls of MediatekaPresenterPort in the forms the controller, the lists and the views have.

/** The plain genre list; the port puts the watched-me entry on top itself. */
internal fun MediatekaController.getListGenre2(update: Boolean): Single<List<Genre>> = getListGenre(update)

/** The watched-me (favorites) storage the genre list is checked against. */
internal fun MediatekaController.getWatchedMeStorage(): MediatekaFavorites = getFavorites()

/** True when the watched-me list has programs. */
internal fun MediatekaFavorites.hasItems(): Single<Boolean> = isFavorite()

/** Emits when the program lists must be reloaded (watched-me or filter changes). */
internal fun MediatekaController.observeWatchedMe(): Observable<Boolean> = observeLoading()

internal fun MediatekaController.getFocusedProgram(): MediatekaProgram? = getSelectedProgram()

internal fun MediatekaController.setGenreId(genreId: Int?) = selectGenreId(genreId)

/** Pages the current genre until the playing program is among the loaded programs. */
internal fun MediatekaController.restoreProgram(program: MediatekaProgram): Completable = getProgramSeasons(program)

internal fun MediatekaController.setRestoredProgram(program: MediatekaProgram?) = setProgram(program)

/** The playback side of the Mediateka: the holder of the playing program and its seasons. */
internal fun MediatekaController.getPlayback(): SeasonsSeriesHolder = getSeasonsHolder()

internal fun SeasonsSeriesHolder.getProgram(): MediatekaProgram? = program

/** Leaving the Mediateka forgets the held program and its seasons. */
internal fun SeasonsSeriesHolder.onCloseMediateka() = clear()

/** Leaving the Mediateka returns the channel menu to its selected category. */
internal fun ChannelMenuInteractor.closeMediateka() = refreshSelectedCategory()

internal fun ProgramDetailView.isDetailShown(): Boolean = visibility == View.VISIBLE

/** Opens the paid-content panel once its data is set: it attaches its presenter and shows. */
internal fun InfoPaidContentViewNew.loadData() = open()

internal fun <T> ExpandableListDrawer<T>.showProgress() = showLoading()

internal fun <T> ExpandableListDrawer<T>.hideProgress() = showList()

internal val <T> ExpandableListDrawer<T>.recyclerView: ExpandableRecyclerView<T>
    get() = expandableList

/** Marks the item selected and brings it into view, focusing it when asked. */
internal fun <T> ExpandableListDrawer<T>.setSelectedItem(item: T?, requestFocus: Boolean) {
    setSelectedItem(item)
    if (item != null) selectItem(item, requestFocus)
}

/*
 * Combines three presenters behind one MainNavigationView, and start picks renvoria, a selected
 * mediateka program or the channel menu, in that order of priority. Drawer calls go to the channel
 * menu. bindHeader wires its header presenter so that the mediateka and renvoria entries and genre
 * selection open the other two presenters. setDrawer must run for that wiring to exist, since it
 * is the caller of bindHeader. Back presses and stage listeners fan out to several presenters, and
 * restoreProgram reopens a program saved in preferences.
 */
package com.lorranix.ngtv.mediateka.ui

import android.content.Context

import app.contract.MainNavigationView
import app.player.StageController
import app.prefs2.AppPreferences

import com.google.gson.Gson
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaStack
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuPresenter
import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelNavigationDrawer

/**
 * Routes navigation between the channel menu, mediateka and renvoria presenters behind one
 * MainNavigationView.
 */
class ChannelMenuComplex(
  private val channelMenu: ChannelMenuPresenter,
  private val mediatekaMenu: MediatekaPresenter,
  private val renvoriaPresenter: RenvoriaPresenter,
  private val channelMenuInteractor: ChannelMenuInteractor,
  private val context: Context,
) : MainNavigationView {

  private var drawer: MultiLevelNavigationDrawer? = null

  private fun isFilmSelected(): Boolean {
    return channelMenuInteractor.currentChannel is FilmItem
  }

  private fun openMediateka(category: Genre) {
    mediatekaMenu.applyStack(MediatekaStack(category))
    mediatekaMenu.start()
  }

  /**
   * A film as the current channel wins over a mediateka program. Only when neither applies is the
   * mediateka interactor cleared before the channel menu starts.
   */
  override fun start() {
    if (isFilmSelected()) {
      renvoriaPresenter.openMovieIntent().invoke()
    } else if (mediatekaMenu.isCurrentProgramSelected()) {
      mediatekaMenu.selectProgram()
      mediatekaMenu.start()
    } else {
      mediatekaMenu.getMediatekaInteractor().clear()
      channelMenu.start()
    }
  }

  override fun setDrawer(multiLevelNavigationDrawer: MultiLevelNavigationDrawer) {
    channelMenu.setDrawer(multiLevelNavigationDrawer)
    bindHeader()
  }

  override fun openDrawer() {
    channelMenu.openDrawer()
  }

  /**
   * True if any one of the three presenters is active.
   */
  override fun isActive(): Boolean {
    return channelMenu.isActive() || mediatekaMenu.isActive() || renvoriaPresenter.isActive()
  }

  override fun closeDrawer() {
    channelMenu.closeDrawer()
    // This clears the mediateka presenter as well, not only the channel drawer.
    mediatekaMenu.clear()
  }

  override fun close() {
    // Each menu is closed only if it is active.
    if (channelMenu.isActive()) channelMenu.close()
    if (mediatekaMenu.isActive()) mediatekaMenu.close()
  }

  fun bindHeader() {
    // Unchecked cast: it throws unless the channel menu's adapter is a
    // CategoryPresenterWithHeader, which is what CategoryChannelMenu creates.
    val categoryHeader = channelMenu.channelAdapter as CategoryPresenterWithHeader
    drawer?.close()
    categoryHeader.setMediatekaOpenListener {
      mediatekaMenu.start()
      true
    }
    categoryHeader.setRenvoriaOpenListener {
      renvoriaPresenter.openMovieIntent().invoke()
      true
    }
    // Choosing a genre opens mediateka on a new stack built from that genre.
    channelMenu.getChannelPresenter().setOnGenreSelected(::openMediateka)
  }

  /**
   * Back is delivered to both renvoria and the channel menu, not only to whichever is active.
   */
  override fun onBackPressed() {
    renvoriaPresenter.onBackPressed()
    channelMenu.onBackPressed()
    // A safe cast here, so back handling works with any adapter. Category names refresh only after
    // both presenters have handled back.
    val categoryAdapter = channelMenu.channelAdapter as? CategoryPresenterWithHeader
    categoryAdapter?.refreshCategoryNames()
  }


  fun openProgram(program: MediatekaProgram?) {
    // A null program opens nothing.
    program?.let {
      mediatekaMenu.selectProgram(it)
      mediatekaMenu.start()
    }
  }

  // Opens the program stored in preferences, if any, and clears the stored value; errors are ignored.
  fun restoreProgram(appStorage: AppPreferences) {
    runCatching {
      val programJson = appStorage.getString(AppPreferences.mediatekaProgramToPaymentKey)
      // The key is cleared before parsing, so a value that fails to parse is dropped rather than
      // tried again on the next call.
      appStorage.putString(AppPreferences.mediatekaProgramToPaymentKey, "")
      Gson().fromJson(programJson, MediatekaProgram::class.java)?.let(::openProgram)
    }
  }



  override fun refresh() = channelMenu.refresh()



  override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
    // One listener is registered on all three presenters, so stage changes from any of them reach
    // it. A null listener is passed to each alike.
    channelMenu.setOnStageChangedListener(listener)
    mediatekaMenu.setOnStageChangedListener(listener)
    renvoriaPresenter.setOnStageChangedListener(listener)
  }

}

/*
 * Drives the left category menu. showMenu loads categories on the io scheduler and shows a
 * progress bar meanwhile; on success it builds the list through setData and then calls the
 * caller's callback. On failure it shows an error dialog with retry, which runs showMenu again,
 * and close, which runs actionCloseAll, and it also runs actionCloseAll right away. Item clicks
 * from the view go to itemListener, and close disposes a pending load.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import android.view.View
import app.platform.ResourceProvider
import schedulers.SchedulerProvider
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaLeftMenuView
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import extensions.disposeQuietly
import io.reactivex.disposables.Disposable
import tv.hls.omegatv.box.R

/** Presenter for [RenvoriaLeftMenuView]. */
class RenvoriaLeftMenuPresenter(
  private val interactor: RenvoriaInteractor,
  private val schedulerProvider: SchedulerProvider,
  val errorDialogManager: MediatekaDialogManager2,
  val resourceProvider: ResourceProvider,
  private val channelsInteractor: ChannelMenuInteractor

) : BasePresenter2<RenvoriaLeftMenuView>() {

  override var view: RenvoriaLeftMenuView? = null
  private var subscription: Disposable? = null
  var actionCloseAll: () -> Unit = { }
  var itemListener: SimpleRecyclerView.ItemListener<Category>? = null

  private val adapterListener = object : SimpleRecyclerView.ActionListener<Category> {
    override fun onItemClicked(viewHolder: BaseViewHolder2<Category>, item: Category) {
      itemListener?.onItemClicked(viewHolder, item)
    }
  }

  override fun bindView(view: RenvoriaLeftMenuView) {
    super.attachView(view)
    view.setActionListener(adapterListener)
  }

  override fun detachView() {
    view?.setTitle()
  }

  fun setData(data: List<Category>) {
    // Each add at index 0 pushes the earlier entries down. The final order is ResumeWatch (only
    // when the active channel is a FilmItem), then BackToTV, Favorite, WatchedMe, Divider and All,
    // then the loaded categories.
    val dataNew = data.toMutableList()
    dataNew.add(0, Category.All)
    dataNew.add(0, Category.Divider)
    dataNew.add(0, Category.WatchedMe)
    dataNew.add(0, Category.Favorite)
    dataNew.add(0, Category.BackToTV)
    val isChannel = channelsInteractor.activeChannel
    if(isChannel is FilmItem) {
      dataNew.add(0, Category.ResumeWatch(isChannel, resourceProvider.getStringRes(R.string.remume_watching)))
    }
    view?.setData(dataNew)
  }

  fun setSelectedCategory(category: Category?) {
    view?.setSelected(category)
  }

  fun showMenu(successLoad: (() -> Unit)?) {
    view?.setVisibility(View.VISIBLE)
    // Disposing the previous load first stops a repeated or retried showMenu from leaving two
    // loads that both fill the list.
    subscription?.disposeQuietly()
    // The final subscribe takes empty handlers because the doOn steps do the work. The empty error
    // handler keeps RxJava from passing the error to its global handler.
    subscription = interactor.getCategories()
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.main())
      .doOnSubscribe { view?.showProgressBar() }
      .doOnSuccess { view?.hideProgressBar() }
      .doOnError { view?.hideProgressBar() }
      .doOnError { errorDialogManager.showError(it, resourceProvider.getStringRes(R.string.retry) to { showMenu(successLoad) }, resourceProvider.getStringRes(R.string.close) to { actionCloseAll() }) }
      .doOnError { actionCloseAll() }
      .doOnSuccess { setData(it) }
      .doOnSuccess { successLoad?.invoke() }
      .subscribe({}, {})
  }

  fun hideMenu() {
    view?.refreshList()
  }

  fun close() {
    view?.resetList()
    subscription?.disposeQuietly()
  }
}

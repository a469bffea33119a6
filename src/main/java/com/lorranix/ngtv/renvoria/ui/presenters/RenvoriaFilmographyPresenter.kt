/*
 * Fetches a person's filmography and moves a FilmographyView through progress, content and error
 * states. show loads the person info on the io scheduler and delivers it on the main thread. On
 * subscribe it activates the presenter and shows the view, and on failure the dialog offers retry
 * or close. attachView installs the internal click listener, which closes the view before passing
 * the item to the outer listener.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import com.lorranix.ngtv.renvoria.data.model.Person
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2 as BaseViewHolder
import com.lorranix.ngtv.renvoria.ui.views.FilmographyView
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import tv.hls.omegatv.box.R
import schedulers.SchedulerProvider
import app.platform.ResourceProvider

class RenvoriaFilmographyPresenter(
    private val interactor: RenvoriaInteractor,
    private val schedulerProvider: SchedulerProvider,
    val errorDialogManager: MediatekaDialogManager2,
    val resourceProvider: ResourceProvider
) : BasePresenter<FilmographyView>() {

    var listener: SimpleRecyclerView.ItemListener<VideoItem>? = null
    override var view: FilmographyView? = null

    private val itemClickListener = object : SimpleRecyclerView.ActionListener<VideoItem> {
        override fun onItemClicked(viewHolder: BaseViewHolder<VideoItem>, item: VideoItem) {
            // Clear, hide and detach happen before the outer listener sees the item.
            close()
            listener?.onItemClicked(viewHolder, item)
        }
    }

    fun show(person: Person) {
        // person.id must be non-null, or the !! throws before anything is subscribed.
        interactor.repository
            .getRenvoriaLoader()
            .getPersonInfo(person.id!!)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnSubscribe {
                activate()
                view?.show()
                view?.showProgress()
            }
            .doOnSuccess { film ->
                view?.showContent()
                view?.setData(film)
            }
            .doOnError { error ->
                errorDialogManager.showError(
                    error,
                    resourceProvider.getStringRes(R.string.retry) to {
                        // Retry re-runs the whole chain for the same person, so activation and the
                        // progress display repeat.
                        show(person)
                    },
                    resourceProvider.getStringRes(R.string.close) to {
                        close()
                    }
                )
            }
            .subscribe({ }, { })
    }

    fun close() {
        view?.clear()
        view?.hide()
        detach()
    }

    override fun onDestroyView() {
        // Only clears the view; unlike close, it neither hides it nor detaches.
        view?.clear()
    }

    override fun attachView(item: FilmographyView) {
        super.attach(item)
        view?.setActionListener(itemClickListener)
    }
}

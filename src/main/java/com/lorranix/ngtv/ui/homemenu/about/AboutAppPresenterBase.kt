package com.lorranix.ngtv.ui.homemenu.about

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.view.ViewBinder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * What AboutAppFragment asks of its presenter: bindView with the about screen's view, and
 * unbindView. The view is held from bindView until unbindView, and the presenter follows the
 * view's lifecycle once the view is set.
 */
abstract class AboutAppPresenterBase : ViewBinder<AboutAppView>, LifecycleObserver {

    private var view: AboutAppView? = null
    private var disposables: CompositeDisposable? = null

    fun bindView(view: AboutAppView) {
        setView(view)
        onBindView(view)
    }

    abstract fun onBindView(view: AboutAppView)

    fun getView(): AboutAppView? = view

    protected fun setView(value: AboutAppView?) {
        view = value
        value?.getLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    protected fun addDisposable(disposable: Disposable) {
        val current = disposables ?: CompositeDisposable().also { disposables = it }
        current.add(disposable)
    }

    protected fun clearDisposables() {
        disposables?.dispose()
        disposables = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}

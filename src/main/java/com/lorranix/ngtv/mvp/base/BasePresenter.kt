/*
 * Base for presenters that keep a bound view, attach themselves to that view's lifecycle and
 * collect RxJava subscriptions. bindView stores the view and registers the observer, then hands
 * off to the subclass through onBindView.
 */
package com.lorranix.ngtv.mvp.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.view.ViewBinder
import app.view.ViewContext

abstract class BasePresenter<V : ViewContext> : ViewBinder<V>, LifecycleObserver {

    protected val tag = this::class.java.simpleName
    protected var view: V? = null
        private set


    /**
     * addDisposable creates this lazily and clearDisposables sets it to null, so an add after a
     * clear starts a fresh container instead of one that is already disposed.
     */
    private var disposables: CompositeDisposable? = null

    init {
        log("init()")
    }

    fun bindView(view: V) {
        log("bindView=${view.hashCode()}")
        setView(view)
        onBindView(view)
    }

    open fun registerLifecycle() {
        view?.getLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    abstract fun onBindView(view: V)

    protected fun setView(value: V?) {
        view = value
        registerLifecycle()
    }

    protected fun clearDisposables() {
        log("unDispose")
        disposables?.dispose()
        disposables = null
    }

    protected fun addDisposable(disposable: Disposable) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        log("onDestroy")
        owner.lifecycle.removeObserver(this)
    }

    protected fun log(msg: String) {
        // No-op
    }
}

package com.lorranix.ngtv.renvoria.ui.presenters

import com.lorranix.ngtv.renvoria.ui.views.VisibilityCallback
import io.reactivex.disposables.CompositeDisposable

/**
 * Базовый презентер экранов Renvoria
 *
 * Holds the bound view and, optionally, the [VisibilityCallback] of the screen that lies beneath
 * this one: [show] tells that screen to hide, [hide] tells it to show again.
 *
 * @param V тип вью
 */
abstract class BasePresenter2<V> {

    open var view: V? = null

    private var underlyingScreen: VisibilityCallback? = null

    /**
     * Subscriptions a presenter holds while its screen is up; [disposeSubscriptions] drops them.
     */
    protected val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Disposes the held subscriptions; the presenter can add new ones afterwards.
     */
    fun disposeSubscriptions() {
        subscriptions.clear()
    }

    /**
     * Only stores the view; [bind] also wires the view's listeners.
     */
    open fun attachView(view: V?) {
        this.view = view
    }

    /**
     * Binds the view; subclasses add their listeners after calling super.
     */
    open fun bind(v: V) {
        attachView(v)
    }

    /**
     * Entry point for views (called when they are attached to the window).
     */
    open fun bindView(view: V) {
        bind(view)
    }

    /**
     * Entry point for views leaving the window (the counterpart of [bindView]): the view is
     * dropped if it is the bound one, then [detachView] runs.
     */
    open fun unbindView(view: V) {
        if (this.view === view) {
            this.view = null
        }
        detachView()
    }

    /**
     * Sets the screen that this one covers while shown.
     */
    fun bind(callback: VisibilityCallback) {
        underlyingScreen = callback
    }

    /**
     * This screen comes up, so the one beneath it is hidden.
     */
    fun show() {
        underlyingScreen?.onHide()
    }

    /**
     * This screen goes away, so the one beneath it is shown again.
     */
    fun hide() {
        underlyingScreen?.onShow()
    }

    /**
     * Called when the owning screen is hidden; nothing to do by default.
     */
    open fun onHide() {}

    /**
     * Called when the owning screen is shown again; nothing to do by default.
     */
    open fun onResume() {}

    /**
     * Called when the owning screen is reset; nothing to do by default.
     */
    open fun detachView() {}
}

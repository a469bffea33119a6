package com.lorranix.ngtv.renvoria.ui.presenters

import com.lorranix.ngtv.renvoria.ui.views.VisibilityCallback

/**
 * Base of the Renvoria presenters whose screen is laid over another one (the catalogue, the
 * filmography): it holds the view, and the [VisibilityCallback] of the screen beneath, which
 * [activate] hides and [detach] shows again.
 *
 * @param V the view type
 */
abstract class BasePresenter<V> {

    open var view: V? = null

    private var underlyingScreen: VisibilityCallback? = null

    /**
     * Called by the view when it is attached; stores it.
     */
    open fun attachView(view: V) {
        attach(view)
    }

    /**
     * Called when the owning screen is reset; nothing to do by default.
     */
    open fun detachView() {}

    /**
     * Called when the view is destroyed; nothing to do by default.
     */
    open fun onDestroyView() {}

    /** Stores the view. */
    fun attach(view: V) {
        this.view = view
    }

    /** Sets the screen that this one covers while shown. */
    fun bind(callback: VisibilityCallback) {
        underlyingScreen = callback
    }

    /** This screen comes up, so the one beneath it is hidden. */
    fun activate() {
        underlyingScreen?.onHide()
    }

    /** This screen goes away, so the one beneath it is shown again. */
    fun detach() {
        underlyingScreen?.onShow()
    }
}

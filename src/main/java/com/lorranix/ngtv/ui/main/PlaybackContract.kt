/*
 * Defines playback: a view toggling the player and loading indicator, showing an error and taking
 * a stream as an Rx Action. The presenter binds to MainView and also acts as a StageController.
 */
package com.lorranix.ngtv.ui.main

import android.content.Intent
import io.reactivex.functions.Action
import app.player.StageController
import app.view.ViewContext
import com.lorranix.ngtv.mvp.base.BasePresenter

interface PlaybackContract {

    interface PlaybackView : ViewContext {
        fun showPlayer()

        fun showStream(stream: Action)

        fun hidePlayer()

        fun showLoading()

        fun hideLoading()

        fun showError()

        fun finishPlayback()
    }


    /**
     * This presenter drives a PlaybackView and is also a ViewContext itself.
     */
    abstract class Presenter : BasePresenter<MainView>(), StageController {

        abstract fun handleIntent(intent: Intent)

        abstract fun release()

        abstract fun unbindView(view: MainView)

        /**
         * Calls the abstract unbindView(view) only when a view is bound; with a null view it does
         * nothing.
         */
        override fun unbindView() {
            view?.let { unbindView(it) }
        }
    }

}

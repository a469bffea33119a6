package com.lorranix.ngtv.ui.main

import android.content.Intent
import b.b.d.a_2
import com.lorranix.ngtv.mvp.core.BaseView
import com.lorranix.ngtv.mvp.base.BasePresenter
import com.lorranix.ngtv.mvp.base.LifecycleView

interface PlaybackContract {

    interface PlaybackView : BaseView, LifecycleView {
        fun showPlayer()

        fun showStream(stream: a_2)

        fun hidePlayer()

        fun showLoading()

        fun hideLoading()

        fun showError()

        fun finishPlayback()
    }


    /**
     * This presenter drives a PlaybackView and is also a BaseView itself.
     */
    abstract class Presenter : BasePresenter<PlaybackView>(), BaseView {

        /**
         * It takes the raw Intent, and each implementation extracts what it needs.
         */
        abstract fun handleIntent(intent: Intent)

        abstract fun attachView(view: PlaybackView)

        abstract fun onStop()
    }

}

/*
 * Forwards stage control and items to the attached view and silently drops calls while none is
 * attached. It keeps the stage listener itself, so it works whether attachView or
 * setOnStageChangedListener comes first.
 */
package com.lorranix.ngtv.ui.homemenu

import app.player.StageController

class HomeMenuPresenterImpl : HomeMenuPresenter {

    private var view: HomeMenuView? = null
    /**
     * Kept so a listener set before attachView is passed on when a view arrives.
     */
    private var stageListener:StageController.OnStageChangedListener? = null

    override fun attachView(view: HomeMenuView) {
        this.view = view
        this.view?.setOnStageChangedListener(stageListener)
    }

    override fun onDetach() {
        // The listener is cleared before the reference is dropped, so the old view stops calling
        // back.
        view?.setOnStageChangedListener(null)
        view = null
    }

    override fun start() {
        view?.start()
    }

    override fun close() {
        view?.close()
    }

    override fun isActive(): Boolean {
        // Reports false whenever no view is attached.
        return view?.isActive() == true
    }

    override fun setItems(list: IntArray, startIndex: Int) {
        view?.setItems(list, startIndex)
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        this.stageListener = listener
        view?.setOnStageChangedListener(listener)
    }

}

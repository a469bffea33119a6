/*
 * Forwards start, close and the active check to the bound view, and relays the view's stage-shown
 * changes to a separately set listener.
 */
package com.lorranix.ngtv.ui.clock

import app.player.StageController
import ui.stage.StageView

class ClockPresenter : ClockContract.Presenter() {

    private var stageChangedListener: StageController.OnStageChangedListener? = null

    override fun start() {
        view?.start()
    }

    /**
     * The relay reads stageChangedListener on each call, so the listener can be set before or
     * after binding.
     */
    override fun onBindView(view: StageView) {
        view.setOnStageChangedListener(object : StageController.OnStageChangedListener {
            override fun onStageChanged(isShown: Boolean) {
                stageChangedListener?.onStageChanged(isShown)
            }
        })
    }

    override fun isActive(): Boolean = view?.isActive() ?: false

    override fun close() {
        view?.close()
    }

    override fun setOnStageChangedListener(onStageChangedListener: StageController.OnStageChangedListener?) {
        this.stageChangedListener = onStageChangedListener
    }

    override fun unbindView() {
        // The view's listener is detached before the view is dropped.
        view?.setOnStageChangedListener(null)
        setView(null)
    }
}

package com.lorranix.ngtv.ui.clock

import app.player.StageController
import ui.stage.StageView
import com.lorranix.ngtv.mvp.base.BasePresenter

interface ClockContract {
    interface ClockView : StageView {}

    /**
     * This presenter drives a ClockView and is also a ViewContext itself.
     */
    abstract class Presenter : BasePresenter<StageView>(), StageController {}
}

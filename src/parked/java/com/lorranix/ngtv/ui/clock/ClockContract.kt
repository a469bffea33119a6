package com.lorranix.ngtv.ui.clock

import app.view.ViewContext
import com.lorranix.ngtv.mvp.base.BasePresenter

interface ClockContract {
    interface ClockView : ViewContext, ViewContext {}

    /**
     * This presenter drives a ClockView and is also a ViewContext itself.
     */
    abstract class Presenter : BasePresenter<ClockView>(), ViewContext {}
}

package com.lorranix.ngtv.ui.clock

import com.lorranix.ngtv.mvp.core.BaseView
import com.lorranix.ngtv.mvp.base.BasePresenter
import com.lorranix.ngtv.mvp.base.LifecycleView

interface ClockContract {
    interface ClockView : BaseView, LifecycleView {}

    /**
     * This presenter drives a ClockView and is also a BaseView itself.
     */
    abstract class Presenter : BasePresenter<ClockView>(), BaseView {}
}

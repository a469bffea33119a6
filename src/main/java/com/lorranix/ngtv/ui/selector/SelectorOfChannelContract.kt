package com.lorranix.ngtv.ui.selector

import android.view.KeyEvent
import android.view.MotionEvent
import com.lorranix.ngtv.data.model.channel.Channel
import com.lorranix.ngtv.mvp.view.BaseView
import com.lorranix.ngtv.mvp.base.BasePresenter
import com.lorranix.ngtv.mvp.base.LifecycleView

/**
 * Contract between the channel selector view and its presenter.
 */
interface SelectorOfChannelContract {
    interface View : BaseView, LifecycleView {
        fun showSelectedPosition(position: Int)
        fun showChannelState(state: ChannelState)
        /**
         * The item may be null, so the view must handle having no selection.
         */
        fun setSelectedItem(item: Channel?)
    }

    /**
     * The presenter is also a BaseView, besides holding its view.
     */
    abstract class Presenter : BasePresenter<View>(), BaseView {
        abstract fun onItemClicked(item: Channel, position: Int)

        abstract fun onKeyEvent(event: KeyEvent): Boolean
        abstract fun onItemFocused(item: Channel, position: Int)
        abstract fun onTouchEvent(event: MotionEvent): Boolean
    }
}

package com.lorranix.ngtv.ui.selector

import android.view.KeyEvent
import android.view.MotionEvent
import com.lorranix.ngtv.data.model.channel.Channel
import app.view.ViewContext
import com.lorranix.ngtv.mvp.base.BasePresenter

/**
 * Contract between the channel selector view and its presenter.
 */
interface SelectorOfChannelContract {
    interface View : ViewContext, ViewContext {
        fun showSelectedPosition(position: Int)
        fun showChannelState(state: ChannelState)
        /**
         * The item may be null, so the view must handle having no selection.
         */
        fun setSelectedItem(item: Channel?)
    }

    /**
     * The presenter is also a ViewContext, besides holding its view.
     */
    abstract class Presenter : BasePresenter<View>(), ViewContext {
        abstract fun onItemClicked(item: Channel, position: Int)

        abstract fun onKeyEvent(event: KeyEvent): Boolean
        abstract fun onItemFocused(item: Channel, position: Int)
        abstract fun onTouchEvent(event: MotionEvent): Boolean
    }
}

/*
 * Declares the presenter contract for a channel selector: abstract operations for choosing or
 * highlighting a channel by item and position, handling key and touch input with Boolean results,
 * showing, closing, reporting visibility, and setting a stage-change listener.
 */
package com.lorranix.ngtv.ui.selector

import android.view.KeyEvent
import android.view.MotionEvent
import com.lorranix.ngtv.data.models.channel.ChannelItem
import app.player.StageController
import com.lorranix.ngtv.mvp.base.BasePresenter

interface SelectorOfChannelContract {

    /**
     * The presenter drives a SelectorView2.
     */
    abstract class Presenter : BasePresenter<SelectorView2>() {
        abstract fun onChannelSelected(channelItem: ChannelItem, index: Int)

        abstract fun onKeyEvent(keyEvent: KeyEvent): Boolean
        abstract fun onChannelHighlighted(channelItem: ChannelItem, index: Int)
        abstract fun onTouchEvent(event: MotionEvent): Boolean
        abstract fun isVisible(): Boolean
        abstract fun show()
        abstract fun close()
        /**
         * The parameter type admits null as well as a listener.
         */
        abstract fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?)
    }
}

package com.lorranix.ngtv.ui.screen.infoview

import com.lorranix.ngtv.ui.screen.ScreenGestureContract

/**
 * What the screen sets on the channel info overlay: channel, category and programme texts, the
 * channel logo, whether the details row is shown, and whether its action buttons take focus.
 */
interface InfoViewContract : ScreenGestureContract {
    /** Clears every text and puts the placeholder logo back. */
    fun reset()

    fun showDetails()

    fun hideDetails()

    fun setCategoryName(name: String?)

    fun setChannelLogo(logoUrl: String?)

    fun setChannelName(name: String?)

    fun setFocusableActionButton(focusable: Boolean)

    /** Shows a Renvoria film's name where the channel name goes. */
    fun setRenvoriaName(text: String?)

    fun setProgramName(text: String?)
}

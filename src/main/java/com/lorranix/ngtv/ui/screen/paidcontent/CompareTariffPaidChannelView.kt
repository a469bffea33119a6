package com.lorranix.ngtv.ui.screen.paidcontent

import android.content.Context
import android.util.AttributeSet
import app.contract.PlayerController
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase

/**
 * The overlay the live screen puts over a paid channel: the tariffs that include it, with the
 * same list, dialogs and presenter as the paid-content panel of the channel menu.
 */
class CompareTariffPaidChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : InfoPaidContentViewNew(context, attrs, defStyleAttr) {

    lateinit var getAvailableTariffsUseCase: GetAvailableTariffsUseCase

    lateinit var getUserInfoUseCase: GetUserInfoUseCase

    lateinit var playbackNavigatorContract: PlayerController

    /**
     * Shows the overlay in its loading state and asks the presenter for the tariffs of this
     * channel.
     */
    fun showChannel(channel: ChannelItem, fullScreen: Boolean) {
        open()
        showLoading()
        presenter.showChannel(channel.id!!, fullScreen)
    }

    /**
     * Closes the overlay when it is shown; a hidden one is left as it is.
     */
    fun hideContent() {
        if (isOpened()) {
            close()
        }
    }
}

package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.TariffInfo

/**
 * What the device manager screen shows, as DeviceManagerViewModel.setupView fills it for the
 * warning type: the title and description of the warning, the bound devices to pick from (null
 * when a tariff comparison is shown instead), the two tariffs to compare, and the payment
 * promotion offered with the subscribe button.
 */
data class DeviceManagerState(
    val isLoading: Boolean,
    val title: String?,
    val description: String?,
    val devices: List<Device>?,
    val tariffPair: Pair<TariffInfo, TariffInfo>?,
    val hasDesc: Boolean,
    val showTariffPrice: Boolean,
    val needContentHolder: Boolean,
    val promotionPaymentType: PaymentPromotionType?,
) {
    companion object {
        /** Before the user is loaded: loading, nothing to show yet. */
        fun initial() = DeviceManagerState(
            isLoading = true,
            title = null,
            description = null,
            devices = null,
            tariffPair = null,
            hasDesc = false,
            showTariffPrice = false,
            needContentHolder = false,
            promotionPaymentType = null,
        )
    }
}

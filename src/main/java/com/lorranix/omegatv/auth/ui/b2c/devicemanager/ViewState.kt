package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.TariffInfo

/**
 * The device manager screen as DeviceManagerFragment.render draws it; built from the view model's
 * DeviceManagerState by DeviceManagerViewModel.viewState.
 */
data class ViewState(
    /** Both the tariff comparison and the device list are hidden (while loading). */
    val hideContainers: Boolean,
    val titleWarning: String?,
    val warningDescription: String?,
    /** Devices to unbind; null hides the device list. */
    val devices: List<Device>?,
    /** Current and offered tariff; null hides the comparison. */
    val tariffs: Pair<TariffInfo, TariffInfo>?,
    val showChangePhone: Boolean,
    val showWatchBasicTariff: Boolean,
    val promotion: PaymentPromotionType?,
    val showSubscribe: Boolean,
)

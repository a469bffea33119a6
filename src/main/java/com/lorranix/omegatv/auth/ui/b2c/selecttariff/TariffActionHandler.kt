package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import com.lorranix.omegatvb2c.domain.model.Tariff

// Интерфейс для обработки действий
interface TariffActionHandler {
    /**
     * Receives the tariff whose card was clicked in TariffAdapter.
     */
    fun onTariffSelected(tariff: Tariff)
}

package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import androidx.navigation.NavDirections
import app.auth2.AuthNavigation

/**
 * Directions from the device manager to the tariff selection screen (SelectTariffFragment, where
 * the user picks a tariff and goes on to payment). Its three arguments travel under the keys of
 * the auth navigation graph: free_tariff, from_device_manager and currentPrice, which
 * SelectTariffFragment reads as restoreSession, backOnly and amount.
 */
object TariffScreenFactory {

    /**
     * restoreSession: the TV session was just saved locally (auto-bind) and the tariff screen
     * restores it; backOnly: the screen offers only going back; amount: the current monthly price
     * (non-zero hides the free option).
     */
    fun actionToPayment(restoreSession: Boolean, backOnly: Boolean, amount: Float): NavDirections =
        AuthNavigation.toSelectTariff(restoreSession, backOnly, amount)

    /** The tariff screen with its default arguments. */
    fun actionToTariffs(): NavDirections = AuthNavigation.toSelectTariff()
}

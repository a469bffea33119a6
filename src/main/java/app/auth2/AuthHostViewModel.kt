/*
 * Turns navigation requests into Navigate commands sent through the base view model's sendCommand;
 * the two entry points differ only in which directions they build.
 */
package app.auth2

import androidx.navigation.NavDirections
import base.BaseViewModel
import base.ViewCommand
import com.lorranix.core.AuthConfig
import preferences.PreferencesHelper

class AuthHostViewModel(var authConfig: AuthConfig,
                        var preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    private fun navigate(directions: NavDirections) {
        sendCommand(ViewCommand.Navigate(directions))
    }

    fun openSelectTariff() {
        // Every branch currently opens the default action.
        if (authConfig.omega_both) {
            navigate(AuthNavigation.defaultAction())
        } else if (authConfig.enableB2C) {
            navigate(AuthNavigation.defaultAction())
        } else {
            navigate(AuthNavigation.defaultAction())
        }
    }

    fun openSelectTariffDefault() {
        // Uses all the defaults: not free, not from the device manager, price 0.0.
        navigate(AuthNavigation.toSelectTariff())
    }
}

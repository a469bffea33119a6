/*
 * Builds NavDirections for the auth flow: an id-only default action, and a select-tariff action
 * whose three values travel as Bundle arguments. The private directions class compares by those
 * values, so two directions built from the same inputs are equal and hash alike.
 */
package app.auth2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lorranix.omegatv.auth.ui.AuthResourceIds

class AuthNavigation {
    companion object {
        fun defaultAction(): NavDirections {
            // ActionOnlyNavDirections carries just the action id, with empty arguments.
            return ActionOnlyNavDirections(AuthResourceIds.actionDefault)
        }

        fun toSelectTariff(
            freeTariff: Boolean = false,
            fromDeviceManager: Boolean = false,
            currentPrice: Float = 0.0f
        ): NavDirections {
            return ActionToSelectTariff(
                freeTariff = freeTariff,
                fromDeviceManager = fromDeviceManager,
                currentPrice = currentPrice
            )
        }
    }

    private class ActionToSelectTariff(
        private val freeTariff: Boolean = false,
        private val fromDeviceManager: Boolean = false,
        private val currentPrice: Float = 0.0f
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The destination must read these exact keys; the price key is camel case while the
            // other two use underscores.
            result.putBoolean("free_tariff", this.freeTariff)
            result.putBoolean("from_device_manager", this.fromDeviceManager)
            result.putFloat("currentPrice", this.currentPrice)
            return result
        }

        override fun getActionId(): Int {
            return actionId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToSelectTariff) return false

            if (this.freeTariff != other.freeTariff) return false
            if (this.fromDeviceManager != other.fromDeviceManager) return false
            // Using compareTo instead of != makes NaN equal to NaN and tells 0.0 apart from -0.0,
            // which matches Float.hashCode below.
            if (this.currentPrice.compareTo(other.currentPrice) != 0) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (this.freeTariff) 1 else 0
            result = (31 * result) + (if (this.fromDeviceManager) 1 else 0)
            // Example: freeTariff true and fromDeviceManager false give 31 * 1 + 0 = 31, then 31 *
            // 31 + the price hash, which is 961 + that hash.
            result = (31 * result) + this.currentPrice.hashCode()
            return result
        }

        override fun toString(): String {
            return ("ActionAuthHostFragmentToSelectTariffFragment(freeTariff="
                + this.freeTariff
                + ", fromDeviceManager=" + this.fromDeviceManager
                + ", currentPrice=" + this.currentPrice + ")")
        }

        /**
         * This is set at construction despite its place in the class, and it is the same for every
         * instance, so equals and hashCode leave it out.
         */
        private val actionId = AuthResourceIds.actionToSelectTariff

    }
}

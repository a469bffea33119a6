/*
 * Wraps the fragment so that a function value can be passed; each call hands the tariff info to
 * goToPayment.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatvb2c.data.api.response.TarifInfoUser

/** Function reference to [PhoneInputFragment.goToPayment]. */
internal class TariffPaymentFunction(private val fragment: PhoneInputFragment) : (TarifInfoUser) -> Unit {
    override fun invoke(info: TarifInfoUser) {
        fragment.goToPayment(info)
    }
}

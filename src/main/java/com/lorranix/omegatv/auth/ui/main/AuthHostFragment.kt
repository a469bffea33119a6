/*
 * Shows the auth host layout and, on each resume, sends its view model to one of two
 * tariff-selection entries, chosen by the host activity's tariffCaller flag.
 */
package com.lorranix.omegatv.auth.ui.main

import androidx.lifecycle.ViewModelProvider
import base.BaseViewModelFragment
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.LayoutIds
import app.auth2.AuthHostViewModel

class AuthHostFragment : BaseViewModelFragment<AuthHostViewModel>() {

    override fun getLayoutId() = LayoutIds.authHost

    /**
     * Must be assigned before createViewModel runs, or the lateinit read throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onResume() {
        super.onResume()
        // The cast throws if the fragment sits in any other activity.
        val activity: AuthOmegaTvActivity = (activity as AuthOmegaTvActivity)
        if (activity.tariffCaller) viewModel.openSelectTariffDefault() else viewModel.openSelectTariff()
    }

    override fun createViewModel(): AuthHostViewModel =
        ViewModelProvider(this, viewModelFactory).get(AuthHostViewModel::class.java)

}

/*
 * Supplies the parental control parts: a manager built over the token store and analytics, and the
 * password presenter that wraps a given manager.
 */
package com.lorranix.ngtv.ui.parentalcontrol

import app.contract.TokenStore
import com.lorranix.ngtv.contracts.ParentalControl
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.helpers.ParentalControlManagerImpl

class ParentalControlModule {

    fun provideParentalControlManager(sharedPreferences: TokenStore, appAnalytics: AppAnalytics): ParentalControl.ParentalControlManager {
        return ParentalControlManagerImpl(sharedPreferences,appAnalytics)
    }

    /**
     * Each call creates a new presenter.
     */
    fun providePresenter(parentalControlManager: ParentalControl.ParentalControlManager): ParentalPasswordPresenterApi {
        return ParentalPasswordPresenter(parentalControlManager)
    }

}

/*
 * Builds the channel selector presenter from a playlist presenter, a scheduler provider and
 * analytics, and returns it typed only as the SelectorOfChannelContract.Presenter contract.
 */
package com.lorranix.ngtv.ui.selector

import app.contract.PlaylistPresenter
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import schedulers.SchedulerProvider

class PresenterFactory() {
    fun createPresenter(interactor: PlaylistPresenter,
                        schedulerProvider: SchedulerProvider,
                        appAnalytics: AppAnalytics): SelectorOfChannelContract.Presenter =
            SelectorOfChannelPresenter(interactor,  schedulerProvider, appAnalytics)

}

/*
 * Pairs a view that shows the app name and version and can close itself with a presenter that
 * loads that info and handles the close click.
 */
package com.lorranix.ngtv.ui.homemenu.about

import com.lorranix.ngtv.mvp.base.BasePresenter
import app.view.ViewContext

interface AboutAppContract {
    interface AboutAppView : ViewContext {
        fun showAppName(appName: String)
        fun showAppVersion(appVersion: String)
        fun close()
    }

    abstract class Presenter : BasePresenter<AboutAppView>() {
        abstract fun loadAppInfo()

        abstract fun onCloseClicked()
    }
}

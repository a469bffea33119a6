/*
 * Defines the parental control settings screen: the view takes string and drawable resource ids
 * for its message, title and icon, and can show progress, show a PIN dialog or finish. The
 * presenter's one action, savePin, gets the old, new and confirming PIN as strings.
 */
package com.lorranix.ngtv.ui.homemenu.parental

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorranix.ngtv.mvp.base.BasePresenter
import app.view.ViewContext

interface SettingParentalControlContract {
    interface SettingParentalControlView : ViewContext {
        fun showMessage(@StringRes message: Int)
        fun showTitle(@StringRes title: Int)
        fun showIcon(@DrawableRes icon: Int)
        fun showProgress()
        fun hideProgress()
        fun showPinDialog()
        fun finishScreen()
    }

    abstract class Presenter : BasePresenter<SettingParentalControlView>() {
        abstract fun savePin(oldPin: String, newPin: String, confirmPin: String)
    }
}

/*
 * A view that can show loading progress, a given error, or an error built from a throwable.
 */
package com.lorranix.ngtv.ui.dialog

import androidx.annotation.DrawableRes

interface StateView {
    fun showProgress()
    fun hideProgress()

    fun showError(msg: String, @DrawableRes icon: Int?)
    fun showThrowable(throwable: Throwable)
}

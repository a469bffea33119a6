/*
 * Dialog contract: positive and negative actions as Completables, dismissal, and errors with
 * optional labelled actions.
 */
package com.lorranix.ngtv.mediateka

import io.reactivex.Completable

interface MediatekaDialogManager2 {
    fun getPositiveAction(): Completable
    fun getNegativeAction(): Completable

    fun dismiss()

    fun showError(
        throwable: Throwable,
        positive: Pair<String, () -> Unit>?,
        negative: Pair<String, () -> Unit>?
    )
}

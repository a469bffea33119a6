/*
 * Launches the auth screen and exposes its outcome as a Completable. Each startAuth swaps in a
 * fresh subject, and handleActivityResult completes or fails whichever subject is current, so only
 * the caller of the last startAuth is signalled.
 */
package com.lorranix.ngtv.ui.auth

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.lorranix.core.ActivityResults
import com.lorranix.core.ActivityResults.ActivityResult
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class AuthViewModel : ViewModel() {

    private var resultSubject: CompletableSubject = CompletableSubject.create()

    fun onAttached(activity: Activity?) {}

    fun startAuth(activity: Activity): Completable {
        ActivityResults.launch(activity, AuthOmegaTvActivity::class.java)

        resultSubject = CompletableSubject.create()

        return resultSubject
    }

    /** The result of the auth screen that the last startAuth opened, without opening another. */
    fun pendingAuth(): Completable = resultSubject

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result that parses as neither success nor failure leaves the current subject untouched
        // and still pending.
        when (val result = ActivityResults.parseResult(requestCode, resultCode, data)) {
            is ActivityResult.Success -> resultSubject.onComplete()
            is ActivityResult.Failure -> resultSubject.onError(result.error)
            else -> {}
        }
    }
}

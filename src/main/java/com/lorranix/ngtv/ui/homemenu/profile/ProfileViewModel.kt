package com.lorranix.ngtv.ui.homemenu.profile

import base.BaseViewModel
import com.lorranix.core.SessionManager
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase
import io.reactivex.rxkotlin.subscribeBy
import schedulers.SchedulerProvider

class ProfileViewModel(
    private val logOutUseCase: ClearSessionUseCase,
    private val sessionManager: SessionManager,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    fun logOut() {
        // The session is cleared after the logout call completes or fails, on the main thread. The
        // subscription is held through addDisposable.
        addDisposable(
            logOutUseCase.logOut()
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(
                    onError = {
                        sessionManager.clearSession()
                    },
                    onComplete = {
                        sessionManager.clearSession()
                    })
        )
    }
}

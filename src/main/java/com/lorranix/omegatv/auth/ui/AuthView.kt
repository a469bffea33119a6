/*
 * Callback contract through which authentication results, accepted or rejected sessions and
 * failures, reach their receiver.
 */
package com.lorranix.omegatv.auth.ui

import com.lorranix.omegatv.auth.domain.model.TVSession

interface AuthView {
    fun onSessionRejected(tvSession: TVSession)
    fun onSessionAccepted(tvSession: TVSession)
    fun onFailure(throwable: Throwable)
    fun onNetworkError(throwable: Throwable)
    fun onReset()
}

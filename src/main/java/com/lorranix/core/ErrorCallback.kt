/*
 * Declares five callbacks that report success, error, retry error, dismissal or timeout.
 */
package com.lorranix.core

interface ErrorCallback {

    fun onSuccess()

    fun onError2(throwable: Throwable)

    fun onRetryError(throwable: Throwable)

    fun onDismissed()

    fun onTimeout()

}

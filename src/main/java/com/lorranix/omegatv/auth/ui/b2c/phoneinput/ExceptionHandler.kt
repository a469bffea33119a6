/*
 * Coroutine exception handler that reports only the exception's localized message to the view
 * model's error log; a null message is logged as the text null.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExceptionHandler(val model: PhoneInputViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logErrorOf("Exception handled: ${exception.localizedMessage}")
    }
}

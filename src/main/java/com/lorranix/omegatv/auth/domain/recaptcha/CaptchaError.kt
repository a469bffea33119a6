package com.lorranix.omegatv.auth.domain.recaptcha

/**
 * The captcha step of the auth request failed: the captcha config answered an error, or the
 * captcha task itself failed.
 */
class CaptchaError private constructor(message: String?, cause: Throwable?) : Exception(message, cause) {

    companion object {
        @JvmStatic
        fun create(cause: Throwable): CaptchaError = CaptchaError(cause.message, cause)

        @JvmStatic
        fun fromTaskException(exception: Exception): CaptchaError =
            CaptchaError("Captcha task failed: ${exception.message}", exception)
    }
}

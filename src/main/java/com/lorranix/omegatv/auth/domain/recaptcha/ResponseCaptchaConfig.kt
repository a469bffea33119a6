/*
 * Gson model of the server's captcha config response, which carries a captcha section or an error.
 * CaptchaClient checks hasError first, then uses Config both to decide on enablement and to decide
 * whether a cached client can be reused.
 */
package com.lorranix.omegatv.auth.domain.recaptcha

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseCaptchaConfig {
    @Expose
    @SerializedName("captcha")
    var captcha: Config? = null
        private set

    @Expose
    @SerializedName("error")
    var error: ErrorConfig? = null
        private set

    /**
     * An error is reported only when the captcha section is absent, so a response carrying both
     * fields counts as a success.
     */
    fun hasError(): Boolean = captcha == null && error != null

    class Config {
        @Expose
        @SerializedName("id")
        lateinit var id: String

        @Expose
        @SerializedName("key")
        lateinit var publicKey: String

        @Expose
        @SerializedName("enabled")
        private var enabled: Int? = null

        /**
         * Only 1 counts as enabled; a missing value, 0 or any other value disables captcha.
         */
        val isEnabled: Boolean
            get() = enabled == 1

        /**
         * Equality ignores enabled, so two configs that differ only in that flag compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (javaClass != other?.javaClass) {
                return false
            }

            other as Config

            if (id != other.id) {
                return false
            }
            if (publicKey != other.publicKey) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + publicKey.hashCode()
            return result
        }
    }

    /**
     * Extends Exception so it can be handed to CaptchaError.create. With code 5 and message "x",
     * its message reads "CaptchaConfigException x (code: 5)".
     */
    class ErrorConfig: Exception() {
        override val message: String
            get() = "CaptchaConfigException $msg (code: $code)"

        @Expose
        @SerializedName("code")
        private var code: Int? = null

        @Expose
        @SerializedName("message")
        private var msg: String? = null
    }
}

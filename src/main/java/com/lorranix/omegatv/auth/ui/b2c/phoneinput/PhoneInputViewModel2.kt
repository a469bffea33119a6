package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.content.Context

/**
 * Process-wide memory of the phone-login flow: the phone number last used and whether the code
 * should be requested for it without asking again. It outlives the screens of the flow.
 */
class PhoneInputViewModel2 private constructor() {

    var phone: Long? = null
        private set

    var autoSend: Boolean = false
        private set

    fun remember(phone: Long, autoSend: Boolean) {
        this.phone = phone
        this.autoSend = autoSend
    }

    fun clear() {
        phone = null
        autoSend = false
    }

    companion object {
        @Volatile
        private var instance: PhoneInputViewModel2? = null

        @JvmStatic
        fun getInstance(context: Context): PhoneInputViewModel2 =
            instance ?: synchronized(this) { instance ?: PhoneInputViewModel2().also { instance = it } }
    }
}

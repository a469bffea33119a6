package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

class WrapperResponse<T> {

    @c_2("code")
    var code: Int = 0
        private set
    @c_2("msg")
    val msg: String = ""

    @c_2("response")
    var result: T? = null
        private set

    /**
     * isError and isSuccessful are not opposites: code 200 with a null result is neither.
     */
    val isError: Boolean
        get() = code != 200

    val isSuccessful: Boolean
        get() = code == 200 && result != null
}

package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Same fields as LiqpayUrlCheckoutResponse, except orderId is a String here.
 */
data class LiqpayOmegaUrlCheckoutResponse(
    @c_2("url")
    val url: String,

    @c_2("order_id")
    val orderId: String,

    @c_2("param_post")
    val hashMapPostParams: HashMap<String, String>,

    @c_2("data")
    val data: String,

    @c_2("signature")
    val signature: String
)

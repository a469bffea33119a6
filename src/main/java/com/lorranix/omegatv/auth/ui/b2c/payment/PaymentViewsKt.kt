/*
 * Binds promotion state to views. The text appears only for an enabled first-month promotion,
 * while the button is always shown and its label depends on whether that promotion is enabled.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView
import tv.hls.omegatv.box.R
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import extensions.formatFloat

@SuppressLint("SetTextI18n")
fun TextView.bindPromotionText(type: PaymentPromotionType?) {
    when (type) {
        is PaymentPromotionType.FirstMonthOneUAHPromotion -> {
            // Visibility follows enabled, but the text is set either way, with nextMonthPrice
            // formatted by formatFloat into promotion_format and prefixed with "* - ".
            visibility = if (type.enabled) View.VISIBLE else View.GONE
            text = "* - " + this.resources.getString(
                    R.string.promotion_format,
                    type.nextMonthPrice.formatFloat()
                )
            }
        else -> visibility = View.GONE
    }
}


fun Button.bindPromotionButton(type: PaymentPromotionType?) {
    // Never hidden; a null or any other promotion type falls back to the disabled label.
    visibility = View.VISIBLE
    text = when (type) {
        is PaymentPromotionType.FirstMonthOneUAHPromotion ->
            if (type.enabled)
                context.getString(R.string.promotion_button_enabled)
            else
                context.getString(R.string.promotion_button_disabled)
        else ->
            context.getString(R.string.promotion_button_disabled)
    }
}

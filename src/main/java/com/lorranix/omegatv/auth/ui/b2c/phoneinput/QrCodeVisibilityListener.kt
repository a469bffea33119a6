/*
 * Turns an optional string into the QR code screen state. With a value, it shows the image view,
 * adjusts the fragment's binding views and starts asynchronous QR generation into that image view.
 * With null, it calls the fragment's onQrEmpty instead.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.lorranix.omegatv.auth.ui.QrConstants
import com.lorranix.omegatv.auth.ui.b2c.payment.liqpay.UtilsBitmap

/** Set state for QR code container. */
internal class QrCodeVisibilityListener(
    private val imageView: ImageView,
    private val fragment: PhoneInputFragment
) : (String?) -> Unit {
    override fun invoke(imageUrl: String?) {
        if (imageUrl != null) {
            imageView.visibility = View.VISIBLE
            // If the binding is null, these visibility changes are skipped, but the QR code is
            // still generated.
            fragment.binding?.apply {
                flagIcon.visibility = View.VISIBLE
                primaryText.visibility = View.GONE
                secondaryText.visibility = View.GONE
                countryCodeText.visibility = View.GONE
                chevronIcon.visibility = View.GONE
            }

            // The string itself is encoded as a square QR code, with QR_CODE_SIZE used for both
            // width and height.
            UtilsBitmap.generateBarCodeAsync(
                context = imageView.context,
                barcodeFormat = BarcodeFormat.QR_CODE,
                widthRes = QrConstants.QR_CODE_SIZE,
                heightRes = QrConstants.QR_CODE_SIZE,
                content = imageUrl,
                target = imageView,
                colors = intArrayOf(Color.WHITE, Color.BLACK)
            )
        } else fragment.onQrEmpty()
    }
}

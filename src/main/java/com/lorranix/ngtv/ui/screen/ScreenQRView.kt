/*
 * Shows a QR code for a text, sized from the screen density and the text length and capped at one
 * eighth of the shorter screen side. The bitmap is made asynchronously, and the image view is then
 * resized to the size the generator reports.
 */
package com.lorranix.ngtv.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.lorranix.omegatv.auth.ui.b2c.payment.liqpay.UtilsBitmap
import kotlin.math.min
import kotlin.math.sqrt
import tv.hls.omegatv.box.R

class ScreenQRView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	
	private val maxSize: Int
	private val minSize = 56
	
	private val qrImageView: ImageView
	
	init {
		View.inflate(context, R.layout.qr_code_screen, this)
		qrImageView = findViewById(R.id.qrcode_field)
		
		val metrics: DisplayMetrics = resources.displayMetrics
		val maxSizeRaw = min(metrics.widthPixels, metrics.heightPixels)
		maxSize = maxSizeRaw / 8
		
		qrImageView.apply {
			scaleType = ImageView.ScaleType.CENTER_CROP
			maxHeight = maxSize
			maxWidth = maxSize
		}
	}
	
	fun setQRInfo(info: String) {
		// Размер растёт с корнем из длины текста и ограничен minSize..maxSize
		val size =
			resources.configuration.densityDpi * sqrt(info.length.toFloat()).toInt() / 30
		
		// For example, densityDpi 320 and a 100-character text give 320 * 10 / 30 = 106; on a
		// 1080-pixel-tall screen maxSize is 135, so 106 is used.
		val desiredSize = size.coerceAtLeast(minSize).coerceAtMost(maxSize)
		
		UtilsBitmap.generateQrCodeAsyncDesiredSize(context, desiredSize, desiredSize, info, qrImageView) {
			post {
				qrImageView.layoutParams = qrImageView.layoutParams.apply {
					width = it
					height = it
				}
			}
		}
	}
	
}

/*
 * A frame that shows support email, phone and logo from its inflated layout.
 */
package com.lorranix.ngtv.ui.homemenu.about

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.InfoTechSupportBinding
import extensions.setTextOrGone
import tv.hls.omegatv.box.R

class InfoTechSupportWidget
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	private val binding = InfoTechSupportBinding.inflate(LayoutInflater.from(context), this, true)

	init {
		// The widget stays hidden until bindSupportInfo is called; in the layout editor, sample
		// values are bound so the preview shows content.
		isVisible = false
		if (isInEditMode) {
			bindSupportInfo(
					phone = "12345678910",
					email = "user@mail.example",
					logoId = R.drawable.channel_logo
			)
		}
	}

	fun bindSupportInfo(phone: String, email: String, logoId: Int) {
		isVisible = true
		// An empty email or phone hides its own row through setTextOrGone.
		binding.emailView.setTextOrGone(email)
		binding.phoneView.setTextOrGone(phone)
		binding.logoView.setImageResource(logoId)
		// Clipping to the outline makes the logo follow its background shape.
		binding.logoView.clipToOutline = true
	}

}

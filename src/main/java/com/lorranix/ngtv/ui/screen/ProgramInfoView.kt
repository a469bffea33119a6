/*
 * Shows an EPG program's full name and its time span (start date, weekday and time, then the stop
 * time) in an inflated layout. setup can be called again to refill the same view.
 */
package com.lorranix.ngtv.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lorranix.ngtv.data.models.epg.Program
import app.binding.ViewProgramInfoBinding
import java.text.SimpleDateFormat
import tv.hls.omegatv.box.R

class ProgramInfoView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
	
	private val timeFormat = SimpleDateFormat("HH:mm")
	private val dateTimeFormat = SimpleDateFormat("dd MMM, EEEE  HH:mm")
	
	private val rootView = inflate(context, R.layout.view_program_info, this)
	private val binding = ViewProgramInfoBinding.bind(rootView)
	
	fun setup(program: Program) {
		binding.title.text = program.getFullName()
		binding.time.text = dateTimeFormat.format(program.startAtMillis) + " - " + timeFormat.format(program.stopAtMillis)
		
		// setup hides the badge every time it runs, whatever it showed before.
		binding.badge.visibility = View.GONE
	}
	
}

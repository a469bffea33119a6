/*
 * Turns fling gestures on a view into four overridable swipe callbacks. onTouch records the view's
 * size and passes each event to a GestureDetector. Its inner listener picks the dominant axis of
 * the fling, requires both distance and speed above 100 along that axis, and then calls the
 * matching callback on the outer instance. Flings that start near the top edge are consumed
 * without a callback. When isHdEnabled is set, so are flings that start near the left or right
 * edge, depending on the rotation.
 */
package com.lorranix.ngtv.ui.screen

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.contract.PreferenceStore
import kotlin.math.abs
import app.logging.Logger
import app.util.DisplayUtils

open class SwipeTouchListener(context: Context, settingsPreferences: PreferenceStore) :
	View.OnTouchListener {

	private var touchWidth: Int = 0
	private var touchHeight: Int = 0

	private val gestureDetector = GestureDetectorCompat(
		context,
		SwipeFlingListener(context, settingsPreferences)
	)

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouch(v: View, event: MotionEvent): Boolean {
		// The view size is stored before detection because isIgnoredStart measures the right-hand
		// side zone from touchWidth.
		touchWidth = v.width
		touchHeight = v.height
		return gestureDetector.onTouchEvent(event)
	}

	open fun onSwipeUp() {}
	open fun onSwipeDown() {}
	open fun onSwipeLeft() {}
	open fun onSwipeRight() {}

	private inner class SwipeFlingListener(
		private val context: Context,
		private val settingsPreferences: PreferenceStore
	) : GestureDetector.SimpleOnGestureListener() {
		private val SWIPE_THRESHOLD = 100
		private val SWIPE_VELOCITY_THRESHOLD = 100
		private val topZone = with(DisplayUtils) { context.getStatusBarHeight() } * 1.5F
		private val sideZone = with(DisplayUtils) { context.getNavigationBarHeight() } * 0.75F

		override fun onFling(
			e1: MotionEvent,
			e2: MotionEvent,
			velocityX: Float,
			velocityY: Float
		): Boolean {
			try {
				val diffY = e2.y - e1.y
				val diffX = e2.x - e1.x
				// An ignored start still returns true, so the fling counts as handled even though
				// no callback runs.
				if (!isIgnoredStart(e1)) {
					if (abs(diffX) > abs(diffY)) {
						if (isSwipe(diffX, velocityX)) {
							if (diffX > 0) {
								onSwipeRight()
							} else {
								onSwipeLeft()
							}
						} else {
							return false
						}
					} else {
						if (isSwipe(diffY, velocityY)) {
							if (diffY > 0) {
								onSwipeDown()
							} else {
								onSwipeUp()
							}
						} else {
							return false
						}
					}
				}
				return true
			} catch (exception: Exception) {
				exception.printStackTrace()
			}
			return false
		}

		private fun isIgnoredStart(startMotionEvent: MotionEvent): Boolean {
			val x = startMotionEvent.x
			val y = startMotionEvent.y
			if (settingsPreferences.isHdEnabled) {
				when (with(DisplayUtils) { context.getRotation2() }) {
					Surface.ROTATION_90 -> if (touchWidth - x < sideZone) return true
					Surface.ROTATION_270 -> if (x < sideZone) return true
				}
			}
			return (y < topZone).also {
				if (it) Logger.log("ignore swipe: $y")
			}
		}

		private fun isSwipe(diffSwipe: Float, velocitySwipe: Float) =
			abs(diffSwipe) > SWIPE_THRESHOLD && abs(velocitySwipe) > SWIPE_VELOCITY_THRESHOLD
	}
}

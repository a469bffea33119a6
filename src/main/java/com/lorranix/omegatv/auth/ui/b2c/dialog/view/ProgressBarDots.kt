/*
 * Compound view that inflates five dot images and animates them as a running highlight. Every 300
 * ms it clears all color filters and tints one dot white, moving through the dots in order and
 * wrapping around. The animation is first launched from init. It is cancelled on detach and
 * relaunched on attach when no active job exists.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.hls.omegatv.box.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressBarDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var iv1: ImageView
    var iv2: ImageView
    var iv3: ImageView
    var iv4: ImageView
    var iv5: ImageView

    private val dotViews: MutableList<ImageView> = arrayListOf()

    private var animationJob: Job? = null

    val list: List<ImageView>
        get() = dotViews

    /**
     * i lives outside the loop, so the highlight advances across iterations. Once it reaches
     * list.size (5), it wraps to 0, giving dots 0,1,2,3,4,0.
     */
    private fun doAnimation() {
        var i = 0
        animationJob = GlobalScope.launch(Dispatchers.Main) {
            delay(300)

            while (true) {
                if (i >= list.size) {
                    i = 0
                }

                for (j in list) {
                    j.clearColorFilter()
                }

                list[i].setColorFilter(Color.WHITE)
                i++
                delay(300)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Also true when the job is null after a detach, so reattaching restarts the animation.
        // The job launched in init is not duplicated.
        if (animationJob?.isActive != true) {
            doAnimation()
        }
    }

    /**
     * The coroutine runs in GlobalScope and would outlive the view, so detaching cancels it and
     * nulls it out.
     */
    override fun onDetachedFromWindow() {
        animationJob?.cancel()
        animationJob = null
        super.onDetachedFromWindow()
    }

    init {
        inflate(context, R.layout.progress_bar_dots, this)

        iv1 = findViewById(R.id.iv1)
        iv2 = findViewById(R.id.iv2)
        iv3 = findViewById(R.id.iv3)
        iv4 = findViewById(R.id.iv4)
        iv5 = findViewById(R.id.iv5)

        dotViews.add(iv1)
        dotViews.add(iv2)
        dotViews.add(iv3)
        dotViews.add(iv4)
        dotViews.add(iv5)

        // Started at construction, so dots animate even before the view is attached.
        doAnimation()
    }
}

/*
 * Drives one View as a stage. start fades it in, raises it and shows it; close fades it out and
 * hides it. Each change is reported to the single registered listener. isActive is read back from
 * the view's visibility, so anything else that hides the view also makes the stage inactive.
 */
package ui.stage

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.findLifecycleOwner
import app.player.StageController.OnStageChangedListener
import tv.hls.omegatv.box.R

class ViewStage(private val view: View) : StageView {

    private var stageListener: OnStageChangedListener? = null

    override fun start() {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.fade_in))
        view.bringToFront()
        view.visibility = View.VISIBLE

        stageListener?.onStageChanged(true)
    }

    override fun isActive(): Boolean {
        return view.visibility == View.VISIBLE
    }

    override fun close() {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.fade_out))
        view.visibility = View.GONE

        stageListener?.onStageChanged(false)
    }

    override fun setOnStageChangedListener(listener: OnStageChangedListener?) {
        // Passing null removes the listener.
        stageListener = listener
    }

    override fun getViewContext(): Context = view.context

    override fun getLifecycleOwner(): LifecycleOwner {
        return findLifecycleOwner(view.context)
    }
}

/*
 * Shows a seven-step tutorial whose step labels are moved through by focus, plus a skip control.
 * onCreateView binds the views. onViewCreated attaches one shared focus listener to every step
 * label and focuses the first. Each focus change restyles the label and, on gain, maps the view's
 * resource id to its step handler. The skip block opens a yes/no dialog held in the child fragment
 * manager under one tag: yes ends the guide through the host GuideActivity, and dismissal removes
 * the dialog fragment so the next request builds a new one.
 */
package com.lorranix.ngtv.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.auth3.DeviceTypeChecker
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import tv.hls.omegatv.box.R

class TutorialFragmentGuide : Fragment() {
    /**
     * The step labels, skip block and step image are lateinit and set only in onCreateView, so
     * touching them before the view exists throws.
     */
    private lateinit var tutorial_step1: TextView
    private lateinit var tutorial_step2: TextView
    private lateinit var tutorial_step3: TextView
    private lateinit var tutorial_step4: TextView
    private lateinit var tutorial_step5: TextView
    private lateinit var tutorial_step6: TextView
    private lateinit var tutorial_step7: TextView
    private lateinit var stepImage: ImageView
    private lateinit var skipBlock: ConstraintLayout

    /**
     * The one tag that showMessage and removeMessageFragment look up, so a second request reuses
     * the dialog already shown.
     */
    private val messageTag = "MESSAGE"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
        tutorial_step1 = view.findViewById(R.id.pos1)
        tutorial_step2 = view.findViewById(R.id.pos2)
        tutorial_step3 = view.findViewById(R.id.pos3)
        tutorial_step4 = view.findViewById(R.id.pos4)
        tutorial_step5 = view.findViewById(R.id.pos5)
        tutorial_step6 = view.findViewById(R.id.pos6)
        tutorial_step7 = view.findViewById(R.id.pos7)
        skipBlock = view.findViewById(R.id.skip_block)
        stepImage = view.findViewById(R.id.step_iv)
        return view
    }

    private fun resetSteps() {
    }

    private fun onStep1() {
    }

    private fun onStep2() {
    }

    private fun onStep3() {
    }

    private fun onStep4() {
    }

    private fun onStep5() {
    }

    private fun onStep6() {
    }

    private fun onStep7() {
    }

    private fun onFocusedResource(resourceName: String?) {
        if (resourceName != null) {
            // Resource names have the form "package:id/name"
            val slot = resourceName.split(":")[1]
            // resetSteps runs for every non-null name, even one no branch matches, before the step
            // handler. For example "com.example:id/pos3" splits to "id/pos3" and reaches onStep3;
            // an id outside pos1 to pos7 reaches no handler.
            resetSteps()
            when (slot) {
                "id/pos1" -> {
                    onStep1()
                }
                "id/pos2" -> {
                    onStep2()
                }
                "id/pos3" -> {
                    onStep3()
                }
                "id/pos4" -> {
                    onStep4()
                }
                "id/pos5" -> {
                    onStep5()
                }
                "id/pos6" -> {
                    onStep6()
                }
                "id/pos7" -> {
                    onStep7()
                }
            }
        }
    }

    companion object {
        /**
         * Runs on every focus change of a step label. On gain it dispatches the step and then
         * applies the selected style; on loss it restores the plain style. isTvBox picks the TV or
         * the phone style pair. Below API 23 the context-taking setTextAppearance overload is
         * used, and from API 23 the one-argument overload. The TextView cast holds because this
         * listener is attached only to the step labels.
         */
        private fun onFocusChanged(inst: TutorialFragmentGuide, isTvBox: Boolean, v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                val fullName: String? = v?.resources?.getResourceName(v.id)
                inst.onFocusedResource(fullName)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (isTvBox) {
                        (v as TextView).setTextAppearance(inst.context, R.style.TutorialStepItemSelected)
                    } else {
                        (v as TextView).setTextAppearance(inst.context, R.style.TutorialStepPhoneItemSelected)
                    }
                } else {
                    if (isTvBox) {
                        (v as TextView).setTextAppearance(R.style.TutorialStepItemSelected)
                    } else {
                        (v as TextView).setTextAppearance(R.style.TutorialStepPhoneItemSelected)
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (isTvBox) {
                        (v as TextView).setTextAppearance(inst.context, R.style.TutorialStepItem)
                    } else {
                        (v as TextView).setTextAppearance(inst.context, R.style.TutorialStepPhoneItem)
                    }
                } else {
                    if (isTvBox) {
                        (v as TextView).setTextAppearance(R.style.TutorialStepItem)
                    } else {
                        (v as TextView).setTextAppearance(R.style.TutorialStepPhoneItem)
                    }
                }
            }
        }

        /**
         * Yes confirms and ends the guide; No has an empty action, so the dialog just closes.
         */
        private fun onSkipClicked(inst: TutorialFragmentGuide, it: View?) {
            inst.showMessage(
                DialogBundle(
                    msg = inst.getString(R.string.dialog_message_skip),
                    negativeButton = inst.getString(R.string.dialog_no) to {},
                    positiveButton = inst.getString(R.string.dialog_yes) to {
                        onGuideConfirmed(inst)
                    },
                    showSupportInfo = true,
                    type = DialogType.INFORMATION
                )
            )
        }

        private fun onGuideConfirmed(inst: TutorialFragmentGuide) {
            inst.finishGuide()
        }

        /**
         * Called from the DialogListener.onDismiss that showMessage registers, so every dismissal
         * drops the dialog fragment.
         */
        fun onMessageDismissed(inst: TutorialFragmentGuide) {
            inst.removeMessageFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked once per view creation and captured by the listener, so every step label uses
        // the same style family.
        val isTvBox = DeviceTypeChecker().isTv(context)
        val focusListener = View.OnFocusChangeListener { v, hasFocus -> onFocusChanged(this, isTvBox, v, hasFocus) }

        tutorial_step1.onFocusChangeListener = focusListener
        tutorial_step2.onFocusChangeListener = focusListener
        tutorial_step3.onFocusChangeListener = focusListener
        tutorial_step4.onFocusChangeListener = focusListener
        tutorial_step5.onFocusChangeListener = focusListener
        tutorial_step6.onFocusChangeListener = focusListener
        tutorial_step7.onFocusChangeListener = focusListener

        // The listener is set before this call so that the initial focus also runs it,
        // highlighting step one and dispatching its handler when the request succeeds.
        tutorial_step1.requestFocus()

        skipBlock.setOnClickListener { onSkipClicked(this, it) }
    }

    private fun showMessage(bundle: DialogBundle) {
        // A dialog already attached under messageTag gets the new bundle instead of a second
        // dialog being stacked. Otherwise a new MessageFragment is shown with a listener that
        // removes it on dismiss.
        when (val messageFragment = childFragmentManager.findFragmentByTag(messageTag)) {
            null -> {
                MessageFragment
                    .newInstance(
                        bundle,
                        object : DialogListener {
                            override fun onDismiss() {
                                onMessageDismissed(this@TutorialFragmentGuide)
                            }
                        }
                    )
                    .show(childFragmentManager, messageTag)
            }
            else -> {
                (messageFragment as MessageFragment).deliver(bundle)
            }
        }
    }

    private fun removeMessageFragment() {
        val messageFragment = childFragmentManager.findFragmentByTag(messageTag)
        if (messageFragment != null) {
            childFragmentManager
                .beginTransaction()
                .remove(messageFragment)
                .commit()
            // Runs the removal at once, so an immediate showMessage no longer finds the old
            // fragment by tag and creates a fresh one.
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * The host must be a GuideActivity; any other host makes the cast throw.
     */
    private fun finishGuide() {
        (activity as GuideActivity).finishGuide()
    }
}

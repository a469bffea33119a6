/*
 * Shows an onboarding screen of seven step labels that restyle themselves as focus moves, and asks
 * for confirmation before leaving it. onViewCreated wires one shared focus listener to all seven
 * labels and focuses the first. onActivityCreated gives the view model the hosting activity as its
 * AuthView. A yes in the confirmation dialog passes the activity's tvSession to
 * TutorialViewModel.handleSession, which forwards it to that AuthView.
 */
package com.lorranix.omegatv.auth.ui.b2c.tutorial

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModelFragment
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.AuthView
import tv.hls.omegatv.box.R
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import app.ui.binding.OnboardingBinding
import app.auth3.DeviceTypeChecker
import javax.inject.Inject
import app.prefs2.AppPreferences

internal class TutorialFragment : BaseViewModelFragment<TutorialViewModel>() {
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var analyticsTracker: AppPreferences
  private var binding: OnboardingBinding? = null

  private lateinit var tutorialStep1: TextView
  private lateinit var tutorialStep2: TextView
  private lateinit var tutorialStep3: TextView
  private lateinit var tutorialStep4: TextView
  private lateinit var tutorialStep5: TextView
  private lateinit var tutorialStep6: TextView
  private lateinit var tutorialStep7: TextView

  /**
   * Holds the result of DeviceTypeChecker().isTv and picks the Tablet variant of each step style;
   * false until onViewCreated runs.
   */
  private var isTablet: Boolean = false

  override fun createViewModel(): TutorialViewModel = ViewModelProvider(this, viewModelFactory).get(TutorialViewModel::class.java)

  override fun getLayoutId(): Int = R.layout.onboarding

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = OnboardingBinding.bind(view)

    tutorialStep1 = view.findViewById(R.id.pos1)
    tutorialStep2 = view.findViewById(R.id.pos2)
    tutorialStep3 = view.findViewById(R.id.pos3)
    tutorialStep4 = view.findViewById(R.id.pos4)
    tutorialStep5 = view.findViewById(R.id.pos5)
    tutorialStep6 = view.findViewById(R.id.pos6)
    tutorialStep7 = view.findViewById(R.id.pos7)

    isTablet = DeviceTypeChecker().isTv(context)

    // One listener serves all seven labels, so it casts the view it is given to TextView, and each
    // label must be one.
    val stepFocusListener = View.OnFocusChangeListener { v, hasFocus ->
      if (hasFocus) {
        // getResourceName returns "package:type/entry", so logResourceName splits on ':' and reads
        // the part after the colon.
        val viewResourceName = v?.resources?.getResourceName(v.id)
        logResourceName(viewResourceName)
        // setTextAppearance(int) exists only from API 23, so older devices use the deprecated
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT < 23) {
          if (isTablet) {
            @Suppress("DEPRECATION")
            (v as TextView).setTextAppearance(context, R.style.TutorialStepTabletFocused)
          } else {
            @Suppress("DEPRECATION")
            (v as TextView).setTextAppearance(context, R.style.TutorialStepFocused)
          }
        } else {
          if (isTablet) {
            (v as TextView).setTextAppearance(R.style.TutorialStepTabletFocused)
          } else {
            (v as TextView).setTextAppearance(R.style.TutorialStepFocused)
          }
        }
      } else {
        if (Build.VERSION.SDK_INT < 23) {
          if (isTablet) {
            @Suppress("DEPRECATION")
            (v as TextView).setTextAppearance(context, R.style.TutorialStepTablet)
          } else {
            @Suppress("DEPRECATION")
            (v as TextView).setTextAppearance(context, R.style.TutorialStep)
          }
        } else {
          if (isTablet) {
            (v as TextView).setTextAppearance(R.style.TutorialStepTablet)
          } else {
            (v as TextView).setTextAppearance(R.style.TutorialStep)
          }
        }
      }
    }

    tutorialStep1.onFocusChangeListener = stepFocusListener
    tutorialStep2.onFocusChangeListener = stepFocusListener
    tutorialStep3.onFocusChangeListener = stepFocusListener
    tutorialStep4.onFocusChangeListener = stepFocusListener
    tutorialStep5.onFocusChangeListener = stepFocusListener
    tutorialStep6.onFocusChangeListener = stepFocusListener
    tutorialStep7.onFocusChangeListener = stepFocusListener

    // Focusing the first label fires the listener at once, so it starts in the focused style. The
    // other labels keep their layout style until they first lose focus.
    tutorialStep1.requestFocus()

    // The "no" action is empty, so answering no only ends the dialog. Only "yes" submits the
    // session.
    binding?.submitButton?.setOnClickListener {
      showMessage(
        bundle = DialogBundle(
          type = DialogType.INFORMATION,
          msg = getString(R.string.tutorialExitText),
          negativeButton = Pair(getString(R.string.dialog_no)) {},
          positiveButton = Pair(getString(R.string.dialog_yes)) {
            submitSession()
          },
        )
      )
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Must run before handleSession can be called. The cast throws if the host activity does not
    // implement AuthView.
    viewModel.resultDispatcher = activity!! as AuthView
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  private val messageTag = "MESSAGE"

  /**
   * One tag keeps at most one dialog. If one is already shown, the new bundle is delivered to it
   * rather than stacking a second.
   */
  private fun showMessage(bundle: DialogBundle) {
    val fragment = childFragmentManager.findFragmentByTag(messageTag)
    if (fragment == null) {
      MessageFragment.newInstance(bundle, object : DialogListener {
        override fun onDismiss() {
          dismissMessage()
        }
      }).show(childFragmentManager, messageTag)
    } else {
      (fragment as MessageFragment).deliver(bundle)
    }
  }

  /**
   * Runs from the dialog's onDismiss. Does nothing if no fragment carries the tag.
   */
  private fun dismissMessage() {
    childFragmentManager.findFragmentByTag(messageTag)?.also {
      childFragmentManager.beginTransaction().remove(it).commit()
      childFragmentManager.popBackStackImmediate()
    }
  }

  private fun submitSession() {
    // Throws if the host is not an AuthOmegaTvActivity. A null tvSession is ignored by the view
    // model.
    viewModel.handleSession((activity as AuthOmegaTvActivity).tvSession)
  }

  private fun logResourceName(resourceName: String?) {
    resourceName?.also {
      val buttonName = it.split(":")[1]
      logTutorialShown()
    }
  }

  private fun logTutorialShown() {
  }
}

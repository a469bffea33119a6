/*
 * Drives a start screen whose texts, visible views and button depend on a StartStatus restored in
 * onViewCreated from saved state or arguments and applied in onResume. On TV devices a focused
 * layout pulses through two animator sets that restart each other and acts as the button; on other
 * devices the next button is shown instead. Either control calls advance, which turns
 * MYSTERY_FIRST into MYSTERY_INFO and redraws, or otherwise hands the activity's session to the
 * view model. The view model holds the dash-grouped serial number, so the string is built only
 * once. It also needs resultDispatcher, set in onActivityCreated, before advance can finish.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModelFragment
import app.ui.binding.PhoneInputBinding2
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.ui.AnimatorIds
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.AuthResourceIds
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.ColorIds
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import javax.inject.Inject
import app.prefs2.AppPreferences
import app.auth3.AppSettings
import app.auth3.DeviceTypeChecker
import app.auth3.TextFormatter

class StartTariffFragment : BaseViewModelFragment<StartTariffViewModel>() {

    /**
     * Used only by createViewModel, so it must be injected before the view model is first
     * requested.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var uiHelper: AppPreferences

    @Inject
    lateinit var authConfig: AuthConfig

    /**
     * Supplies the support texts read in onStart and the tvSession whose device id becomes the
     * serial number.
     */
    @Inject
    lateinit var gsonUtils: AppSettings

    @LayoutRes
    override fun getLayoutId(): Int =
        LayoutIds.startTariffLayout

    /**
     * Stays null when neither saved state nor arguments hold "state"; onResume then falls through
     * to its last branch.
     */
    private var startStatus: com.lorranix.omegatv.auth.ui.b2c.starttariff.StartStatus? = null

    override fun createViewModel(): StartTariffViewModel = ViewModelProvider(
        this, viewModelFactory
    ).get(StartTariffViewModel::class.java)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The hosting activity must implement AuthView or this cast throws; finishWithSession
        // reports its result through this dispatcher.
        viewModel.resultDispatcher = activity!! as AuthView
    }

    /**
     * Cleared in onDestroyView, so every later access goes through ?. and does nothing once the
     * view is gone.
     */
    private var binding: PhoneInputBinding2? = null

    /**
     * Set only on TV, where minimize and maximize get assigned; without this guard onPause would
     * touch the lateinit sets while they are unassigned and throw.
     */
    private var animationEnabled = false
    private lateinit var minimize: AnimatorSet
    private lateinit var maximize: AnimatorSet

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        if (animationEnabled) {
            minimize.cancel()
            maximize.cancel()
            // Removing the listeners means no later end callback can restart the other set after
            // pause; onResume loads new sets each time it runs.
            maximize.removeAllListeners()
            minimize.removeAllListeners()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val context: Context = context!!

        // Masking with 0x00FFFFFF drops the alpha byte, so a color of 0xFF3366CC becomes
        // "#3366cc"; entries 0 and 1 of the result are passed as format arguments below.
        val colorTags = TextFormatter().getColorTags(
            "#" + Integer.toHexString(
                ContextCompat.getColor(
                    context, ColorIds.tagColor
                ) and 0x00FFFFFF
            )
        )
        // Only FIRST_ENTER and MYSTERY_FIRST build a message; every other status, null included,
        // gets an empty string.
        val messageHtml = when (startStatus) {
            StartStatus.FIRST_ENTER -> resources.getString(
                ResourceIds.startMessage, "<br>", colorTags[0], colorTags[1]
            )
            StartStatus.MYSTERY_FIRST -> resources.getString(
                ResourceIds.mysteryFirstMessage, "<br>", colorTags[0], colorTags[1]
            )
            else -> ""
        }

        if (startStatus == StartStatus.FIRST_ENTER) {
            binding?.countryLabel?.text = TextFormatter().toSpanned(messageHtml)
            binding?.phoneHint?.text = TextFormatter().toSpanned(
                resources.getString(
                    ResourceIds.startSecondMessage, "<br>",
                    colorTags[0], colorTags[1]
                )
            )
        } else if (startStatus == StartStatus.MYSTERY_FIRST) {
            binding?.countryLabel?.text = TextFormatter().toSpanned(messageHtml)
            binding?.phoneHint?.visibility = View.GONE
            binding?.codeText?.visibility = View.GONE
            // This view is lateinit and assigned in onViewCreated only for the MYSTERY statuses,
            // which are the only branches that use it.
            startTariffMessageBlockDop.visibility = View.GONE
            binding?.nextButton?.setText(ResourceIds.mysteryFirstButton)
        } else if (startStatus == StartStatus.MYSTERY_INFO) {
            binding?.phoneLabel?.visibility = View.GONE
            binding?.codeText?.visibility = View.VISIBLE
            startTariffMessageBlockDop.visibility = View.VISIBLE
            binding?.countryLabel?.visibility = View.GONE
            binding?.phoneHint?.visibility = View.GONE
            startTariffFragmentMessage3.text =
                resources.getString(ResourceIds.mysteryInfoMessage3)
            startTariffFragmentMessage3.visibility = View.VISIBLE
            startTariffFragmentMessage4.visibility = View.VISIBLE
            startTariffFragmentMessage5.visibility = View.VISIBLE
            startTariffFragmentMessage6.visibility = View.VISIBLE
            startTariffFragmentMessage4.text =
                resources.getString(ResourceIds.mysteryInfoMessage4)
            startTariffFragmentMessage5.text =
                resources.getString(ResourceIds.mysteryInfoMessage5)
            startTariffFragmentMessage6.text =
                resources.getString(ResourceIds.mysteryInfoMessage6)
            binding?.nextButton?.setText(ResourceIds.mysteryInfoButton)
        } else {
            // Here messageHtml is always empty, and the texts are set as plain strings rather than
            // spanned HTML.
            binding?.countryLabel?.text = messageHtml
            binding?.phoneHint?.text = resources.getString(ResourceIds.startSecondMessage)
        }

        val isTv = DeviceTypeChecker().isTv(context)
        if (isTv) {
            animationEnabled = true
            binding?.nextButton?.visibility = View.GONE
            binding?.flagIcon?.visibility = View.VISIBLE
            binding?.countryLayout?.visibility = View.VISIBLE
            // The layout takes focus so the remote's select press reaches its click listener,
            // since the next button is hidden on TV.
            binding?.countryLayout?.requestFocus()
            binding?.countryLayout?.setOnClickListener { advance() }
            minimize = AnimatorInflater.loadAnimator(
                context, AnimatorIds.minimizeAnimator
            ) as AnimatorSet
            maximize = AnimatorInflater.loadAnimator(
                context, AnimatorIds.maximizeAnimator
            ) as AnimatorSet
            minimize.setTarget(binding?.countryLayout)
            maximize.setTarget(binding?.countryLayout)
            // Only minimize is started; the listeners added next keep the pair alternating for as
            // long as they stay attached.
            minimize.start()

            // The two animations restart each other, so the focused view keeps pulsing.
            maximize.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        minimize.start()
                    }
                }
            )

            minimize.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        maximize.start()
                    }
                }
            )
        } else {
            animationEnabled = false
            binding?.flagIcon?.visibility = View.GONE
            binding?.countryLayout?.visibility = View.GONE
            binding?.nextButton?.visibility = View.VISIBLE
            binding?.nextButton?.setOnClickListener { advance() }
        }
    }

    /**
     * On MYSTERY_FIRST this redraws the same fragment with the info texts instead of leaving the
     * screen; any other status finishes with the activity's session.
     */
    private fun advance() {
        if (startStatus == StartStatus.MYSTERY_FIRST) {
            startStatus = StartStatus.MYSTERY_INFO
            onResume()
        } else viewModel.finishWithSession((activity as AuthOmegaTvActivity).tvSession)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same "state" key that onViewCreated reads from the arguments, so a status that
        // advance changed survives recreation.
        outState.putSerializable("state", startStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PhoneInputBinding2.bind(view)
        // Saved state takes priority over arguments, so a recreated fragment keeps MYSTERY_INFO
        // rather than returning to the initial status.
        if (savedInstanceState != null) {
            startStatus =
                savedInstanceState.getSerializable("state") as StartStatus?
        } else startStatus = arguments?.getSerializable("state") as StartStatus?
        view.findViewById<TextView>(AuthResourceIds.serialNumber)
            ?.let { showSerialNumber(it) }

        // Other statuses never look up these views, and onResume touches them only in the two
        // MYSTERY branches.
        if (startStatus == StartStatus.MYSTERY_FIRST || startStatus == StartStatus.MYSTERY_INFO) {
            startTariffMessageBlockDop = view.findViewById(AuthResourceIds.startTariffMessageBlockDop)
            startTariffFragmentMessage3 = view.findViewById(AuthResourceIds.startTariffFragmentMessage3)
            startTariffFragmentMessage4 = view.findViewById(AuthResourceIds.startTariffFragmentMessage4)
            startTariffFragmentMessage5 = view.findViewById(AuthResourceIds.startTariffFragmentMessage5)
            startTariffFragmentMessage6 = view.findViewById(AuthResourceIds.startTariffFragmentMessage6)
        }
    }

    override fun onStart() {
        super.onStart()
        val supportInfo = gsonUtils.supportInfo
        binding?.resendText?.text = supportInfo.primaryText
        if (authConfig.enableB2C)
            // The secondary text is replaced only when B2C is enabled; otherwise the layout's own
            // text stays.
            binding?.signInText?.text = supportInfo.secondaryText
    }

    @SuppressLint("SetTextI18n")
    fun showSerialNumber(tvSerialNumber: TextView) {
        // An empty serialNumber means it was not built yet; it lives in the view model, so a
        // recreated view reuses it.
        if (viewModel.serialNumber == "") {
            // With no tvSession, the text is left unchanged and serialNumber stays empty, so the
            // next call tries again.
            gsonUtils.tvSession?.let {
                // Device id shown in groups of four characters separated by dashes.
                var serialNumText = ""
                val list = it.uniqDevice.toList()
                for (i in list.indices) {
                    // A 16-character id "ABCDEFGHIJKLMNOP" becomes "ABCD-EFGH-IJKL-MNOP";
                    // characters past the sixteenth are appended with no further dashes.
                    if (i == 4 || i == 8 || i == 12)
                        serialNumText += "-"
                    serialNumText += list[i]
                }
                tvSerialNumber.text = serialNumText
                viewModel.serialNumber = serialNumText
            }
        } else tvSerialNumber.text = viewModel.serialNumber
    }

    /**
     * Assigned only in onViewCreated for the MYSTERY statuses; reading them for any other status
     * would throw.
     */
    lateinit var startTariffMessageBlockDop: ConstraintLayout
    lateinit var startTariffFragmentMessage3: TextView
    lateinit var startTariffFragmentMessage4: TextView
    lateinit var startTariffFragmentMessage5: TextView
    lateinit var startTariffFragmentMessage6: TextView
}

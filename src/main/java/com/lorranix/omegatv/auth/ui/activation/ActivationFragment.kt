/*
 * Drives the activation step of sign-in through a PhoneInputViewModel and shows its dialogs.
 * onActivityCreated gives the view model the host activity as the result dispatcher. onViewCreated
 * registers LiveData observers and reads the fragment arguments. Each later onStart uses those
 * arguments to start authorization or to show activation for an existing session. Dialog bundles
 * from the view model become one child dialog under a fixed tag. The dialog is removed on retry,
 * on its own dismiss and when the fragment is destroyed.
 */
package com.lorranix.omegatv.auth.ui.activation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragment
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogBundleCallback
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel.ActivationData
import javax.inject.Inject
import base.BaseViewModelFragment

internal class ActivationFragment : BaseViewModelFragment<PhoneInputViewModel>() {

    /**
     * Stays false when the fragment has no arguments, and then onStart only calls
     * showActivationIfSession; the value is set in onViewCreated, which runs before the first
     * onStart.
     */
    private var fromArguments = false
    private var forceShow = true

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var authConfig: AuthConfig

    lateinit var resultDispatcher: AuthView

    /**
     * The one tag shared by every message dialog: showMessageDialog checks it to choose between
     * creating a dialog and updating the open one, and removeMessageFragment looks it up to remove
     * that dialog.
     */
    private val messageTag = "MESSAGE"

    override fun getLayoutId() = LayoutIds.activation

    override fun createViewModel() =
        ViewModelProvider(this, viewModelFactory).get(PhoneInputViewModel::class.java)

    /**
     * The hosting activity must implement AuthView, or this cast throws
     * ClassCastException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        resultDispatcher = activity as AuthView
        viewModel.setResultDispatcher(resultDispatcher)
    }

    override fun onDestroy() {
        // Any open message dialog is removed before the base class finishes destruction, so no
        // dialog stays after the fragment is gone.
        removeMessageFragment()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so the chosen call repeats each time the fragment is started
        // again, not only the first time.
        if (fromArguments) {
            // With arguments present, the config flag picks the authorization path:
            // authorizeWithoutCompanyId when it is set, authorization2 otherwise.
            if (authConfig.checkTrustedNetwork) {
                viewModel.authorizeWithoutCompanyId()
            } else {
                viewModel.authorization2()
            }
        } else {
            viewModel.showActivationIfSession()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // Only a true value ends the flow; a false emission is ignored.
            getActivationFailed().observe(viewLifecycleOwner) { finhish ->
                if (finhish) {
                    finishAuth()
                }
            }
            getDialogBundle().observe(viewLifecycleOwner) { bundle -> handleDialogBundle(bundle) }
            getRetryRequested().observe(viewLifecycleOwner) { dismiss ->
                if (dismiss) {
                    removeMessageFragment()
                }
            }
        }

        // Missing arguments leave both flags at their defaults: fromArguments false and forceShow
        // true.
        arguments?.let {
            ActivationArguments.from(it).apply {
                fromArguments = fromArguments()
                forceShow = forceLogout()
            }
        }
    }

    private fun removeMessageFragment() {
        childFragmentManager.findFragmentByTag(messageTag)?.let {
            // commitAllowingStateLoss lets the removal run even after state is saved, such as when
            // it is called from onDestroy; popBackStack then also pops the top back-stack entry.
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            childFragmentManager.popBackStack()
        }
    }

    /**
     * The host must be an AuthOmegaTvActivity, or this cast throws ClassCastException.
     */
    private fun finishAuth() {
        (requireActivity() as AuthOmegaTvActivity).onDismissed()
    }

    /**
     * A bundle without activationData is shown as it is. ACTIVATION keeps the view model's
     * message, while SERVICE_SUSPENDED replaces it with two strings joined by a newline. Both get
     * watch-promo and exit buttons bound to the view model, and any other activation type is
     * dropped.
     */
    private fun handleDialogBundle(bundle: DialogBundle) {
        val activationData = bundle.activationData
        if (activationData == null) {
            showMessageDialog(bundle)
            return
        }

        when (activationData.type) {
            ActivationData.Type.ACTIVATION -> {
                val newBundle = DialogBundle(
                    type = DialogType.ACTIVATION,
                    msg = bundle.msg,
                    positiveButton = getString(ResourceIds.watchPromo) to { viewModel.watchPromo() },
                    negativeButton = getString(ResourceIds.exit) to { viewModel.cancelAndDismiss() },
                    activationData = activationData
                )
                showMessageDialog(newBundle)
            }

            ActivationData.Type.SERVICE_SUSPENDED -> {
                val newBundle = DialogBundle(
                    type = DialogType.SUSPEND,
                    msg = "${getString(ResourceIds.serviceSuspended)}\n${getString(ResourceIds.supportInfo)}",
                    positiveButton = getString(ResourceIds.watchPromo) to { viewModel.watchPromo() },
                    negativeButton = getString(ResourceIds.exit) to { viewModel.cancelAndDismiss() },
                    activationData = activationData
                )
                showMessageDialog(newBundle)
            }

            else -> {}
        }
    }

    /**
     * At most one dialog exists under messageTag. If one is open, the new bundle goes to it only
     * when it implements DialogBundleCallback and is otherwise dropped. For example, a suspension
     * bundle that arrives while an activation dialog is open updates that dialog rather than
     * opening a second one.
     */
    private fun showMessageDialog(bundle: DialogBundle) {
        val messageFragment = childFragmentManager.findFragmentByTag(messageTag)

        when (messageFragment) {
            null -> when (bundle.type) {
                DialogType.ACTIVATION, DialogType.SUSPEND -> {
                    // Activation and suspension dialogs use ActivationMessageFragment, and its
                    // dismiss listener removes it by tag.
                    ActivationMessageFragment.newInstance(
                        bundle,
                        object : DialogListener {
                            override fun onDismiss() {
                                removeMessageFragment()
                            }
                        }
                    ).show(childFragmentManager, messageTag)
                }
                else -> showGenericDialog(bundle)
            }
            else -> (messageFragment as? DialogBundleCallback)?.deliver(bundle)
        }
    }

    /**
     * Every other dialog type uses MessageFragment, and its back listener also removes the dialog
     * by messageTag.
     */
    private fun showGenericDialog(bundle: DialogBundle) {
        MessageFragment.create(
            dialogBundle = bundle,
            backListener = object : DialogListener {
                override fun onDismiss() {
                    removeMessageFragment()
                }
            }
        ).show(childFragmentManager, messageTag)
    }


}

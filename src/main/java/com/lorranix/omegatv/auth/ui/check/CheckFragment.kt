/*
 * Runs the authorization check screen. On every start it asks the shared PhoneInputViewModel to
 * authorize, and authConfig.checkTrustedNetwork picks which call is made. It reacts to the view
 * model's LiveData: session updates and tariff info go to the host AuthOmegaTvActivity, and dialog
 * bundles become a single child dialog under one tag. Retry requests close that dialog, and the
 * input-enabled flag toggles the progress bar. The host must be both an AuthView and an
 * AuthOmegaTvActivity, since both casts throw otherwise.
 */
package com.lorranix.omegatv.auth.ui.check

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import base.BaseViewModelFragment
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import tv.hls.omegatv.box.R
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragment
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogBundleCallback
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel
import com.lorranix.omegatvb2c.data.api.response.TarifInfoUser
import com.lorranix.omegatvb2c.domain.model.Tariff
import java.util.Locale
import javax.inject.Inject
import app.prefs2.AppPreferences

internal class CheckFragment : BaseViewModelFragment<PhoneInputViewModel>() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var authConfig: AuthConfig

    /**
     * Used both to find and to show the child dialog, so there is at most one message dialog and
     * later lookups find it.
     */
    private val messageTag = "MESSAGE"

    override fun getLayoutId(): Int = R.layout.fragment_check

    override fun createViewModel(): PhoneInputViewModel =
        ViewModelProvider(this, viewModelFactory)[PhoneInputViewModel::class.java]

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The activity becomes the view model's result dispatcher before any authorization starts
        // in onStart.
        viewModel.setResultDispatcher(requireActivity() as AuthView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val callback = BackPressCallback()
        // Registered with the view lifecycle as owner, so the callback goes away with the
        // fragment's view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        viewModel.sessionLiveData.observe(viewLifecycleOwner) {
            (activity as AuthOmegaTvActivity).updateTvSession(it)
        }
        viewModel.dialogBundle.observe(viewLifecycleOwner) {
            showDialog(it)
        }
        // Only a true value closes the dialog; false is ignored.
        viewModel.retryRequested.observe(viewLifecycleOwner) {
            if (it) {
                dismissMessageFragment()
            }
        }
        viewModel.tariffInfo.observe(viewLifecycleOwner) {
            notifyTariffSelected(it)
        }
        viewModel.inputEnabledLiveData.observe(viewLifecycleOwner) {
            // The progress bar is visible while the flag is true and gone otherwise; nothing
            // happens if the layout lacks the bar.
            view?.findViewById<View>(R.id.pb_auth)?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes started again, so authorization is requested
        // again, for example after returning from the background.
        if (authConfig.checkTrustedNetwork) {
            viewModel.authorizeWithoutCompanyId()
        } else {
            viewModel.authorization2()
        }
    }

    override fun onDestroy() {
        // Dismisses the message dialog only while the child fragment manager can still commit.
        if (!childFragmentManager.isStateSaved && !childFragmentManager.isDestroyed) {
            dismissMessageFragment()
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Removes the tagged dialog and pops the child back stack. If the manager throws
     * IllegalStateException, for example after its state has been saved, it shows a session error
     * toast and asks the view model to retry instead of crashing.
     */
    private fun dismissMessageFragment() {
        try {
            val messageFragment = childFragmentManager.findFragmentByTag(messageTag)
            if (messageFragment != null) {
                childFragmentManager.beginTransaction()
                    .remove(messageFragment)
                    .commit()
                childFragmentManager.popBackStack()
            }
        } catch (se: IllegalStateException) {
            context?.let {
                Toast.makeText(it, R.string.sessionError, Toast.LENGTH_LONG).show()
            }
            viewModel.retryAfterError()
        }
    }

    private fun notifyTariffSelected(info: TarifInfoUser) {
        // The default locale's language code picks the name: "uk" and "ru" choose the localized
        // fields, and every other language uses name.
        val locale = Locale.getDefault().language
        val tariffName = when (locale) {
            "uk" -> info.nameUA
            "ru" -> info.nameRU
            "en" -> info.name
            else -> info.name
        }
        // Built from positional arguments, where the ninth is fixed to true and the last two to 0L
        // and 0, then handed to the host activity to start payment.
        val tariff = Tariff(
            info.id.toInt(),
            tariffName,
            info.valueMonth.toFloat(),
            info.valueDay.toFloat(),
            info.countChannels.toInt(),
            info.countChannelsHD.toInt(),
            info.countDevMMax.toInt(),
            info.countDevReg.toInt(),
            true,
            info.statusBlock.toBoolean(),
            0L,
            0
        )
        (activity as AuthOmegaTvActivity).startPayment(tariff)
    }

    private fun showDialog(bundle: DialogBundle) {
        // A dialog that already exists is never replaced. If it implements DialogBundleCallback it
        // gets the new bundle; otherwise the bundle is dropped.
        val messageFragment = childFragmentManager.findFragmentByTag(messageTag)
        if (messageFragment == null) {
            when (bundle.type) {
                // SUSPEND and ACTIVATION use the activation dialog; every other type goes to the
                // generic message dialog. Both close through dismissMessageFragment.
                DialogType.SUSPEND,
                DialogType.ACTIVATION -> ActivationMessageFragment.newInstance(bundle, object : DialogListener {
                    override fun onDismiss() {
                        dismissMessageFragment()
                    }
                }).show(childFragmentManager, messageTag)
                else -> showMessageDialog(bundle)
            }
        } else if (messageFragment is DialogBundleCallback) {
            messageFragment.deliver(bundle)
        }
    }

    private fun showMessageDialog(bundle: DialogBundle) {
        // Shown under the same tag so showDialog can find it and forward later bundles.
        MessageFragment.create(bundle, object : DialogListener {
            override fun onDismiss() {
                dismissMessageFragment()
            }
        }).show(childFragmentManager, messageTag)
    }
}

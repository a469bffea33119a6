/*
 * Drives a screen that lists the devices bound to an account, lets the user unbind them, compares
 * two tariffs and opens payment, while DeviceManagerViewModel holds the logic. onViewCreated
 * passes the navigation arguments to the view model, then observes its view state, errors,
 * navigation events and divider flag. render redraws the screen from each ViewState it receives.
 * Dialogs share one MessageFragment child under a fixed tag, so a new message goes into the dialog
 * already open instead of opening another. The divider-hidden flag goes through the view model
 * between onPause and onStart, and the list view's tag picks which adapter is built.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModelFragment
import com.google.gson.Gson
import com.lorranix.core.AuthConfig
import tv.hls.omegatv.box.R
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.TariffInfoView
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import com.lorranix.omegatv.auth.ui.b2c.payment.bindPromotionButton
import com.lorranix.omegatv.auth.ui.b2c.payment.bindPromotionText
import com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomeTexts
import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import app.ui.binding.CountryListBinding
import extensions.bindText
import extensions.highlightMatch
import app.prefs2.AppPreferences
import app.auth3.AppSettings
import app.auth3.TextFormatter
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Device Manager Screen
 */
class DeviceManagerFragment : BaseViewModelFragment<DeviceManagerViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var appStorage: AppPreferences

    @Inject
    lateinit var gsonUtils: AppSettings

    /**
     * Built by setupAdapter only when the list view is tagged "land"; stays null otherwise, which
     * turns its setDevices calls in render into no-ops.
     */
    private var listAdapter: DeviceListAdapter? = null

    /**
     * Built by setupAdapter only when the list view is tagged "port"; at most one of the two
     * adapters is ever created.
     */
    private var devicesAdapter: DevicesAdapter? = null

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every access goes through a null-safe
     * call.
     */
    private var binding: CountryListBinding? = null

    /**
     * Used only when the omega_b2c flag is off: render colours each match in the warning
     * description with labelColor.
     */
    private val phoneRegex = "(380)?[0-9]{12}"

    /**
     * Fixed tag that lets showDialog and removeMessageFragment find the single dialog child.
     */
    private val messageTag = "MESSAGE"

    /**
     * Starts out hidden; onPause writes it into the view model and onStart reads it back.
     */
    private var bottomDividerHidden = true

    /** The view model (BaseViewModelFragment.viewModel), created on first use. */
    private fun viewModel(): DeviceManagerViewModel = viewModel

    override fun createViewModel() =
        ViewModelProvider(this, viewModelFactory).get(DeviceManagerViewModel::class.java)

    @LayoutRes
    override fun getLayoutId() = R.layout.fragment_device_manager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The host activity must implement AuthView, or this cast throws. The dispatcher
        // is handed over before the base class finishes its own setup.
        viewModel().resultDispatcher = requireActivity() as AuthView
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroy() {
        // Removes any open dialog before the base class tears down, so no MessageFragment remains
        // in the child manager.
        removeMessageFragment()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Saves the flag in the view model so it survives until the next onStart.
        viewModel().bottomDividerHiddenState().value = bottomDividerHidden
    }

    override fun onResume() {
        super.onResume()
        binding?.countryList?.requestFocus()
    }

    override fun onStart() {
        // Parses the JSON kept under supportInfoKey into WelcomeTexts before the base class
        // starts.
        val welcomeTexts = Gson().fromJson(
            appStorage.getString(AppPreferences.supportInfoKey), WelcomeTexts::class.java
        )

        binding?.detailText?.text = welcomeTexts.detail

        if (!authConfig.onlyB2C)
            // The title is set only when the build is not restricted to B2C; otherwise the
            // layout's own title stays.
            binding?.itemTitle?.text = welcomeTexts.title

        // The not-null assertion requires the view model's LiveData to already hold a value,
        // either its initial value or one saved by onPause.
        bottomDividerHidden = viewModel().bottomDividerHiddenState().value!!

        super.onStart()
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CountryListBinding.bind(view)

        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and back presses then go to the next handler.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel().onBackPressed()
                }
            })

        // Runs before any observers are attached, so the adapter is ready when the first ViewState
        // reaches render.
        setupAdapter()

        // The arguments go to the view model before the LiveData observers below are registered.
        arguments?.let { args ->
            val deviceArgs = DeviceManagerArgs.fromBundle(args)
            viewModel().setMode(deviceArgs.mode)
            viewModel().setTitle(deviceArgs.title)
            viewModel().setMessage(deviceArgs.message)
            viewModel().setPayload(deviceArgs.payload)
        }

        viewModel().navigationEvents().observe(viewLifecycleOwner) {
            if (it == DeviceManagerViewModel.NavigationEvent.TO_PAYMENT) {
                val intent = Intent(this.activity, PaymentActivity::class.java)
                intent.putExtra("source", "change_tariff")
                // Starts payment with the extra "source" set to "change_tariff" and request code
                // 34.
                startActivityForResult(intent, 34)
            }
        }

        viewModel().viewState()
            .observe(viewLifecycleOwner) {
                render(it)
            }

        viewModel().errorMessages()
            .observe(viewLifecycleOwner) {
                // The only button closes the dialog without further action.
                showDialog(
                    DialogBundle(
                        msg = it,
                        type = DialogType.ERROR,
                        positiveButton = Pair(getString(R.string.dialog_seen)) {}
                    )
                )
            }

        viewModel().hideBottomDivider().observe(viewLifecycleOwner) { hidden ->
            binding?.bottomDivider?.visibility = if (hidden) View.GONE else View.VISIBLE
        }

        // Looked up by id and not through the binding because a layout variant may lack these
        // buttons; a missing view is skipped.
        view.findViewById<View>(R.id.btnSubscribe)?.let {
            it.setOnClickListener { viewModel().onSubscribeClick() }
        }

        view.findViewById<View>(R.id.btnWatchBasicTariff)?.let {
            it.setOnClickListener { viewModel().onWatchBasicTariffClick() }
        }

        binding?.btnChangePhone?.setOnClickListener { viewModel().onChangePhoneClick() }
        // The divider click always sends true to the view model.
        binding?.bottomDivider?.setOnClickListener { viewModel().onBottomDividerClick(true) }

        view.findViewById<View>(R.id.btnSubscribe)?.requestFocus()

        // The serial number is filled only if the layout contains tvSerialNumber.
        view.findViewById<TextView>(R.id.tvSerialNumber)?.let {
            bindSerialNumber(it)
        }
    }

    private fun showDialog(data: DialogBundle) {
        val dialog = childFragmentManager.findFragmentByTag(messageTag)
        // If no dialog is showing, a new one is created whose dismissal removes it. If one is
        // showing, the new data replaces what it displays.
        if (dialog == null) MessageFragment.newInstance(data, object : DialogListener {
            override fun onDismiss() = removeMessageFragment()
        }).show(childFragmentManager, messageTag)
        else (dialog as MessageFragment).deliver(data)
    }

    private fun removeMessageFragment() {
        val fragment = childFragmentManager.findFragmentByTag(messageTag) ?: return
        childFragmentManager.beginTransaction().remove(fragment).commit()
        // Runs the removal at once, so a later findFragmentByTag no longer returns the removed
        // dialog.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Confirmation step used by the portrait adapter; the device is unbound only when the positive
     * button is pressed.
     */
    private fun showUnbindDialog(device: Device) {
        showDialog(
            DialogBundle(
                msg = getString(R.string.dialog_unbind_device, device.uniq),
                positiveButton = Pair(getString(R.string.dialog_yes)) {
                    viewModel().unbindDevice(device)
                },
                negativeButton = Pair(getString(R.string.dialog_no)) {},
                type = DialogType.INFORMATION
            )
        )
    }

    private fun showTariffs(tariffA: TariffInfo, tariffB: TariffInfo) {
        view?.findViewById<TariffInfoView>(R.id.tariff_info_first)?.setup(tariffA)
        view?.findViewById<TariffInfoView>(R.id.tariff_info_second)?.setup(tariffB)
        view?.findViewById<View>(R.id.container_compare_tariff)?.visibility = View.VISIBLE
    }

    /**
     * The tag set on the list view in the layout picks the variant. With "land", unbind runs at
     * once with no confirmation, and the second argument is true when omega_b2c or omega_both is
     * set. With "port", unbind first asks for confirmation and selection is handled in the
     * adapter. With any other tag no adapter is set.
     */
    private fun setupAdapter() {
        val tag = binding?.countryList?.tag
        val land = tag == "land"
        if (land) {
            listAdapter = DeviceListAdapter(object : DeviceClickListener {
                override fun unbind(device: Device) {
                    viewModel().unbindDevice(device)
                }
            }, authConfig.omega_b2c || authConfig.omega_both)
            binding?.countryList?.adapter = listAdapter
        } else if (binding?.countryList?.tag == "port") {
            devicesAdapter = DevicesAdapter(object : DeviceActionListener {
                override fun onUnbindClick(device: Device) = showUnbindDialog(device)
                override fun onDeviceSelected(device: Device) {
                    devicesAdapter?.setDeviceSelected(device, true)
                }
                override fun onDeviceDeselected(device: Device) {
                    devicesAdapter?.setDeviceSelected(device, false)
                }
                override fun onCommentChanged(device: Device, comment: String) {}
            }, false)
            binding?.countryList?.adapter = devicesAdapter
        }
    }

    @Suppress("LongMethod")
    private fun render(state: ViewState) {
        if(state.hideContainers) {
            view?.findViewById<View>(R.id.container_compare_tariff)?.visibility = View.GONE
            view?.findViewById<View>(R.id.container_unbind_device)?.visibility = View.GONE
        }

        binding?.tvTitleWarning?.bindText(state.titleWarning)
        // The text set here is replaced further down by the coloured or highlighted version.
        binding?.tvWarningDescription?.bindText(state.warningDescription)

        val devices = state.devices
        if (devices != null) {
            listAdapter?.setDevices(devices)
            devicesAdapter?.setDevices(devices)
            view?.findViewById<View>(R.id.container_unbind_device)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.container_unbind_device)?.visibility = View.GONE
        }

        val tariffs = state.tariffs
        if (tariffs != null) {
            showTariffs(tariffs.first, tariffs.second)
        } else {
            view?.findViewById<View>(R.id.container_compare_tariff)?.visibility = View.GONE
        }

        binding?.btnChangePhone?.visibility = if (state.showChangePhone) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.btnWatchBasicTariff)?.visibility =
            if (state.showWatchBasicTariff) View.VISIBLE else View.GONE

        view?.findViewById<Button>(R.id.btnSubscribe)?.bindPromotionButton(state.promotion)
        view?.findViewById<Button>(R.id.btnPromotionText)
            ?.bindPromotionText(state.promotion)

        val labelColor = when {
            authConfig.omega_both -> {
                Gson()
                // Uses the support texts from AppSettings and falls back to the default string
                // resources unless both detail and title are present.
                val welcomeTexts = gsonUtils.supportInfo

                if (welcomeTexts.detail != null && welcomeTexts.title != null) {

                    binding?.detailText?.text = welcomeTexts.detail

                    binding?.itemTitle?.text = welcomeTexts.title
                } else {
                    binding?.detailText?.text = getString(R.string.default_detail_text)

                    binding?.itemTitle?.text = getString(R.string.default_item_title)
                }

                val color = resources.getColor(R.color.highlight_omega_both)
                binding?.btnChangePhone?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.btnWatchBasicTariff)?.visibility = View.GONE

                view?.findViewById<View>(R.id.btnSubscribe)?.visibility = View.GONE

                view?.findViewById<View>(R.id.btnSubscribe)?.visibility = View.GONE
                color
            }
            else -> {
                // Outside omega_both, showSubscribe decides whether the subscribe button is
                // visible.
                view?.findViewById<View>(R.id.btnSubscribe)?.visibility =
                    if (state.showSubscribe) View.VISIBLE else View.GONE
                resources.getColor(R.color.highlight_default)
            }
        }

        if(authConfig.omega_b2c){
            val formatter = TextFormatter()
            // Masking with 0xffffff drops the alpha byte: a colour 0xFF12AB34 becomes "#12ab34".
            val color ="#" + Integer.toHexString(
                ContextCompat.getColor(requireContext(),
                    R.color.highlight_colour) and 0xffffff)
            val rawColors = formatter.getColorTags(color)

            // Replaces the placeholders "colour1" and "colour2" with the first two tags that
            // getColorTags returns and renders the result as spanned text. If the description is
            // null, the run block sets the text to null.
            state.warningDescription?.replace("colour1", rawColors[0])?.replace("colour2", rawColors[1])?.let {
                val colorSpannable = formatter.toSpanned(it)
                binding?.tvWarningDescription?.text = colorSpannable
            } ?: run {
                binding?.tvWarningDescription?.text = state.warningDescription
            }
        } else {
            state.warningDescription?.let {
                // Colours each phone-pattern match with labelColor, the colour picked in the when
                // block above.
                binding?.tvWarningDescription?.highlightMatch(it,
                    Pattern.compile(phoneRegex),
                    ForegroundColorSpan(labelColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
        }
        if (state.showSubscribe)
            // Runs last so that focus goes to the subscribe button after every visibility change.
            view?.findViewById<View>(R.id.btnSubscribe)?.requestFocus()
    }

    /**
     * Uses the serial number cached in the view model when it is not empty. Otherwise it builds
     * the serial from the session's uniqDevice and caches it, and with no session it leaves the
     * text unchanged.
     */
    fun bindSerialNumber(tvSerialNumber: TextView) {
        if (viewModel().serialNumber() == "") {
            var deviceUniq = ""
            gsonUtils.tvSession?.let {
                // Split the device id into groups of four characters
                for (i in it.uniqDevice.toList().indices) {
                    // Dashes go only before the characters at indexes 4, 8 and 12:
                    // "ABCDEFGHIJKLMNOP" gives "ABCD-EFGH-IJKL-MNOP". With 18 characters the last
                    // group has six.
                    if (i == 4 || i == 8 || i == 12) deviceUniq += '-'
                    deviceUniq += it.uniqDevice.toList()[i]
                }
                tvSerialNumber.text = deviceUniq
                viewModel().setSerialNumber(deviceUniq)
            }
        } else {
            tvSerialNumber.text = viewModel().serialNumber()
        }

    }
}

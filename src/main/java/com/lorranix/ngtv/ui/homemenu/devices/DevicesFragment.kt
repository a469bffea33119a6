/*
 * Shows the account's connected devices and an activation code for adding another device. It feeds
 * a device list adapter from the view model's LiveData streams, which are observed against the
 * view lifecycle. onStart calls load, so the data is requested again each time the fragment
 * becomes visible. Adapter callbacks send unbind requests to a confirmation dialog in the child
 * fragment manager and send comment edits to the view model. The binding exists only between
 * onViewCreated and onDestroyView, so every view access goes through null-safe calls.
 */
package com.lorranix.ngtv.ui.homemenu.devices

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.domain.helpers.EventHelper
import com.lorranix.ngtv.renvoria.ui.views.SpacingItemDecoration
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceActionListener
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DevicesAdapter
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatvb2c.domain.model.Device
import app.binding.AddDeviceBinding
import extensions.dimensionToPixels
import app.feature.FeatureChecker
import app.feature.FeatureFlags
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import tv.hls.omegatv.box.R
import app.util.DeviceUtils

class DevicesFragment : BaseHomeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: DevicesViewModel

    private lateinit var devicesAdapter: DevicesAdapter

    @Inject
    lateinit var featuresManager: FeatureChecker

    @Inject
    lateinit var authConfig: AuthConfig

    private var binding: AddDeviceBinding? = null
    private val messageTag = "MESSAGE"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so viewModelFactory, featuresManager and authConfig are
        // filled before onViewCreated uses them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger.log("onCreateView start")
        val view = inflater.inflate(R.layout.fragment_devices, container, false)
        logger.log("onCreateView end")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.log("onViewCreated start")

        binding = AddDeviceBinding.bind(view)
        // The view model is keyed to this fragment, so a recreated view gets the same instance and
        // its current LiveData values.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DevicesViewModel::class.java)
        devicesAdapter = DevicesAdapter(object :
            DeviceActionListener {
            override fun onUnbindClick(device: Device) {
                showUnbindDialog(device)
            }

            // Only finished comment text reaches the view model; the edit start and end callbacks
            // just toggle the adapter's editing flag for that device.
            override fun onCommentChanged(device: Device, comment: String) {
                viewModel.updateComment(device, comment)
            }

            override fun onCommentEditStart(device: Device) {
                devicesAdapter.setCommentEditing(device, true)
            }

            override fun onCommentEditEnd(device: Device) {
                devicesAdapter.setCommentEditing(device, false)
            }
        })
        // RecyclerView.Adapter rejects setHasStableIds once observers are registered, so it has to
        // be called before the adapter is attached on the next line.
        devicesAdapter.setHasStableIds(true)
        binding?.devicesList?.adapter = devicesAdapter
        viewModel.activationCodeData.observe(viewLifecycleOwner, { codeString ->
            binding?.loader?.isVisible = false
            // A four-character code is split across four tip views, for example "7K2Q" becomes
            // "7", "K", "2" and "Q". Any other length, including empty, is shown whole in
            // deviceTipAll. Only the four-character branch hides the error message.
            if (codeString.length == 4) {
                binding?.deviceErrorMessage?.isVisible = false
                binding?.devicesGroup?.isVisible = true
                binding?.deviceTipAll?.isVisible = false
                binding?.deviceTip1?.text = codeString[0].toString()
                binding?.deviceTip2?.text = codeString[1].toString()
                binding?.deviceTip3?.text = codeString[2].toString()
                binding?.deviceTip4?.text = codeString[3].toString()
            } else {
                binding?.devicesGroup?.isVisible = false
                binding?.deviceTipAll?.isVisible = true
                binding?.deviceTipAll?.text = codeString
            }
        })
        viewModel.errorMessageData.observe(viewLifecycleOwner, { errorString ->
            binding?.loader?.isVisible = false
            // An empty error string hides the error view instead of showing a blank message.
            binding?.deviceErrorMessage?.isVisible = errorString.isNotEmpty()
            binding?.deviceErrorMessage?.text = errorString
        })
        viewModel.state.observe(viewLifecycleOwner, { viewResult ->
            renderState(view, viewResult)
        })
        // Each title value is shown as a success notification.
        viewModel.title.observe(viewLifecycleOwner, {
            showSuccessToast(it)
        })
        // A single changed device is patched into the adapter without replacing the whole list.
        viewModel.device.observe(viewLifecycleOwner, { device ->
            updateDeviceItem(device)
        })
        logger.log("onViewCreated end")

        // The second listener replaces the first one on the same button.
        binding?.addDeviceButton?.setOnClickListener(::onRetryClicked)
        binding?.addDeviceButton?.setOnClickListener(::onReloadClicked)
        // The QR button asks the host activity to open its scanner and is visible only when
        // isQrFeatureVisible allows it.
        binding?.addDeviceByQrButton?.setOnClickListener(::onCloseClicked)
        binding?.addDeviceByQrButton?.isVisible = isQrFeatureVisible()

        // The decoration goes on the newly bound list, so each view recreation adds exactly one
        // spacing decoration.
        binding?.devicesList?.run {
            addItemDecoration(
                SpacingItemDecoration(
                    view.context,
                    this@DevicesFragment.resources.getDimensionPixelSize(R.dimen.padding_margin_small)
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Loading on every start refreshes the list after the fragment returns to the foreground,
        // for example after a QR scan.
        viewModel.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the destroyed view from being held; observers registered
        // with viewLifecycleOwner stop on their own.
        binding = null
    }

    // Leaves the adapter's edit mode and restores the content width.
    override fun isContentReady(): Boolean {
        // Returns true only when edit mode was active and has now been left; false means there was
        // nothing to undo.
        return if (devicesAdapter.isEditMode()) {
            devicesAdapter.setEditMode(false)
            // The current checked set is applied again after edit mode is switched off.
            devicesAdapter.setCheckedDevices(devicesAdapter.getCheckedDevices())
            binding?.contentRoot?.run {
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                val constantWidth =
                    requireContext().dimensionToPixels(R.dimen.home_menu_content_width)
                layoutParams.width = constantWidth
                this.layoutParams = layoutParams
            }
            true
        } else false
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        // setupListeners does nothing except move focus to the device list.
        binding?.devicesList?.requestFocus()
    }

    override fun onViewBound() {
    }

    private fun removeMessageFragment() {
        // Nothing happens when no fragment has the message tag; otherwise the fragment is removed
        // and the back stack is popped.
        childFragmentManager.findFragmentByTag(messageTag)?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commit()
            childFragmentManager.popBackStack()
        }
    }

    private fun isQrFeatureVisible(): Boolean {
        // All four checks must pass: B2C config, the QR feature flag, a camera, and a device that
        // is not Android TV. A detached fragment with no context yields false.
        return authConfig.isOmegaB2C
                && featuresManager.isQrEnabled()
                && hasCamera()
                && context?.let { !DeviceUtils.isAndroidTv(it) } ?: false
    }

    private fun hasCamera(): Boolean {
        // A missing context or package manager counts as no camera.
        return context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA)
            ?: false
    }

    private fun FeatureChecker.isQrEnabled() = isFeatureEnabled(FeatureFlags.QR_SCANNER_ENABLE)

    private fun onRetryClicked(view: View) {
        // The loader shown here is hidden again by the code and error observers when either result
        // arrives.
        binding?.loader?.isVisible = true
        viewModel.requestActivationCode()
    }

    private fun onReloadClicked(view: View) {
        viewModel.requestActivationCode()
    }

    private fun onCloseClicked(view: View) {
        // The safe cast makes the click a no-op when the host is not a PlaybackActivity.
        val activity = (activity as? PlaybackActivity)
        activity?.startQrScanner()
    }


    /**
     * The state decides which of the progress, error and content containers is visible. The result
     * bundle is cast to the type that matches the state, so a mismatched bundle throws
     * ClassCastException.
     */
    private fun renderState(view: View, viewResult: DevicesViewModel.Result) {
        when (viewResult.currentState) {
            DevicesViewModel.State.LOADING -> {
                binding?.contentProgress?.isVisible = true
                binding?.containerError?.isVisible = false
                binding?.containerContent?.isVisible = false
            }
            DevicesViewModel.State.ERROR -> {
                val contentBundle =
                    viewResult.resultBundle as DevicesViewModel.ResultBundle.ErrorBundle
                binding?.contentProgress?.isVisible = false
                binding?.containerContent?.isVisible = false
                binding?.containerError?.isVisible = true
                binding?.errorIcon?.setImageResource(contentBundle.drawableError)
                binding?.contentErrorMessage?.setText(contentBundle.messageError)
                // The retry button is shown and wired only when the error bundle carries a retry
                // action.
                contentBundle.retryAction?.let { retryAction ->
                    binding?.contentBtnRetry?.isVisible = true
                    binding?.contentBtnRetry?.setOnClickListener { invokeRetryAction(retryAction, it) }
                }
            }
            DevicesViewModel.State.SUCCESS -> {
                binding?.contentProgress?.isVisible = false
                val contentBundle =
                    viewResult.resultBundle as DevicesViewModel.ResultBundle.SuccessBundle
                binding?.contentProgress?.isVisible = false
                binding?.containerContent?.isVisible = true
                binding?.containerError?.isVisible = false
                // The adapter's list is replaced wholesale with the devices from the success
                // bundle.
                devicesAdapter.setDevices(contentBundle.listDevices)
                // Current and maximum counts fill the format string's two arguments, for example 2
                // of 5.
                binding?.connectedDevicesCount?.text =
                    view.resources.getString(
                        R.string.count_connected_devices,
                        contentBundle.currentCountDevices,
                        contentBundle.maxCountDevices
                    )
            }
        }
    }

    private fun invokeRetryAction(retryAction: () -> Unit, view: View) {
        retryAction.invoke()
    }

    private fun showSuccessToast(deviceToastName: String) {
        // Shows the device name text as a success-type notification through EventHelper.
        EventHelper.notify(
            deviceToastName,
            EventHelper.TypeNotification.SUCCESS, false, true, true, 0
        )
    }

    private fun updateDeviceItem(device: Device) {
        devicesAdapter.updateDevice(device)
    }

    private fun showDialog(dialogBundle: DialogBundle) {
        // An already shown message fragment receives the new bundle instead of a second dialog
        // being stacked. A new dialog removes itself through removeMessageFragment when dismissed.
        val messageFragment = childFragmentManager.findFragmentByTag(messageTag)
        if (messageFragment == null) {
            val dialog = MessageFragment.newInstance(dialogBundle, object : DialogListener {
                override fun onDismiss() {
                    removeMessageFragment()
                }
            })
            dialog.show(childFragmentManager, messageTag)
        } else {
            (messageFragment as MessageFragment).deliver(dialogBundle)
        }
    }

    private fun showUnbindDialog(device: Device) {
        // The message includes the device's uniq value. Only the positive button calls the view
        // model's unbind, and the negative button's action is empty.
        showDialog(
            DialogBundle(
                type = DialogType.INFORMATION,
                msg = getString(R.string.dialog_unbind, device.uniq),
                positiveButton = Pair(getString(R.string.dialog_yes)) { viewModel.onUnbindClick(device) },
                negativeButton = Pair(getString(R.string.dialog_no)) { }
            )
        )
    }
}

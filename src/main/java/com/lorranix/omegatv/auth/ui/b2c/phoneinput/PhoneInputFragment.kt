package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth3.AppSettings
import app.prefs2.AppPreferences
import app.ui.binding.PhoneInputBinding
import base.BaseViewModelFragment
import com.lorranix.core.AuthConfig
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatvb2c.data.api.response.TarifInfoUser
import com.lorranix.omegatvb2c.domain.model.Tariff
import io.reactivex.disposables.Disposable
import schedulers.AndroidSchedulers
import tv.hls.omegatv.box.R

/**
 * The phone-login screen: the tariffs on offer, the phone number and the code sent to it, and
 * the QR code to sign in from a phone instead. Its fields are injected by
 * PhoneInputFragmentMembers.
 */
class PhoneInputFragment : BaseViewModelFragment<PhoneInputViewModel>() {

    lateinit var appPreferences: AppPreferences
    lateinit var authConfig: AuthConfig
    lateinit var appSettings: AppSettings
    lateinit var loggerManager: LoggerManager
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: PhoneInputBinding? = null
        private set

    private val tariffAdapter = TariffAdapter()
    private var qrDisposable: Disposable? = null
    private var codeRequested = false

    override fun getLayoutId(): Int = R.layout.fragment_phone_input

    override fun createViewModel(): PhoneInputViewModel =
        ViewModelProvider(this, viewModelFactory)[PhoneInputViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PhoneInputBinding.bind(view)
        this.binding = binding
        viewModel.setResultDispatcher(requireActivity() as com.lorranix.omegatv.auth.ui.AuthView)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = tariffAdapter
        val updateTariffs = TariffsUpdateFunction(tariffAdapter, this)
        viewModel.tariffs.observe(viewLifecycleOwner) { updateTariffs(it) }

        val render = ViewStateObserver { state ->
            binding.phoneEdit.isEnabled = state.inputEnabled
            binding.loadingBar.visibility = if (state.loading) View.VISIBLE else View.GONE
            binding.errorText.text = state.error ?: ""
        }
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }

        binding.actionText.setOnClickListener { onAction() }

        val showQr = QrCodeVisibilityListener(binding.flagImage, this)
        qrDisposable = viewModel.qrUrl()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showQr(it) }, { showQr(null) })
    }

    override fun onDestroyView() {
        qrDisposable?.dispose()
        binding = null
        super.onDestroyView()
    }

    /** First press sends the code to the typed phone; the next one confirms the typed code. */
    private fun onAction() {
        val binding = binding ?: return
        if (!codeRequested) {
            val phone = binding.phoneEdit.text.toString().filter { it.isDigit() }.toLongOrNull() ?: return
            codeRequested = true
            viewModel.requestCode(phone, mystery = false)
        } else {
            val code = binding.pinEntry.text.toString().toIntOrNull() ?: return
            viewModel.confirmCode(code)
        }
    }

    /** Opens the payment of the chosen tariff. */
    fun goToPayment(info: TarifInfoUser) {
        val tariff = Tariff(
            id = info.id.toIntOrNull() ?: -1,
            name = info.name,
            pricePerMonth = info.valueMonth.toFloatOrNull() ?: 0f,
            pricePerDay = info.valueDay.toFloatOrNull() ?: 0f,
            countChannel = info.countChannels.toIntOrNull() ?: 0,
            countChannelHD = info.countChannelsHD.toIntOrNull() ?: 0,
            maxCountDevices = info.countDevMMax.toIntOrNull() ?: 0,
            currentCountBoundDevices = info.countDevReg.toIntOrNull() ?: 0,
            isCurrent = true,
            isBlocked = info.statusBlock == "1",
            nextPay = 0,
            daysLeft = 0
        )
        (activity as? AuthOmegaTvActivity)?.startPayment(tariff)
    }

    /** Fills the offer texts with what the best tariff gives: channels and devices. */
    fun loginByPhoneOldMystery(maxCountDevices: Int?, channelCount: Int) {
        val binding = binding ?: return
        binding.primaryText.text = getString(R.string.channelsFormat, channelCount.toString())
        binding.secondaryText.text = getString(R.string.devicesFormat, (maxCountDevices ?: 5).toString())
    }

    /** No QR address: the QR image is hidden and the offer texts come back. */
    fun onQrEmpty() {
        val binding = binding ?: return
        binding.flagImage.visibility = View.GONE
        binding.flagIcon.visibility = View.GONE
        binding.primaryText.visibility = View.VISIBLE
        binding.secondaryText.visibility = View.VISIBLE
        binding.countryCodeText.visibility = View.VISIBLE
        binding.chevronIcon.visibility = View.VISIBLE
    }
}

/*
 * Fills the welcome page's promo, channels and devices labels from format strings. Each value is
 * taken from an explicit argument first, then from a Firebase Remote Config key, then from a
 * hard-coded fallback string. onViewCreated wires the next button and looks up the three labels,
 * fills them once with fallbacks, and then refills them every time the view model's tariff list
 * changes, using the largest device and channel counts. The labels must be looked up before
 * updateDynamicFields runs, because it skips any label that is still null.
 */
package com.lorranix.omegatv.auth.ui.b2c.welcome

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import base.BaseViewModelFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import tv.hls.omegatv.box.R
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel
import javax.inject.Inject

internal class WelcomePageFragment : BaseViewModelFragment<PhoneInputViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Null until onViewCreated looks them up; updateDynamicFields leaves a null label untouched.
     */
    private var promoText: TextView? = null
    private var channelsText: TextView? = null
    private var devicesText: TextView? = null

    override fun getLayoutId(): Int = R.layout.fragment_welcome_page

    override fun createViewModel(): PhoneInputViewModel =
        ViewModelProvider(this, viewModelFactory)[PhoneInputViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun updateDynamicFields(
        maxDevices: Int? = null,
        promoPeriod: Int? = null,
        promoPrice: Int? = null,
        channels: Int? = null,
    ) {
        // The lazy calls getInstance only when an argument is null, and only inside the try blocks
        // below, so a failure there falls back to that field's default string.
        val remoteConfig = lazy { FirebaseRemoteConfig.getInstance() }
        channelsText?.let { textView ->
            val channelsValue = channels?.toString() ?: "200"
            textView.text = textView.context.getString(R.string.channelsFormat, channelsValue)
        }
        devicesText?.let { textView ->
            val devicesValue = try {
                // Precedence is argument, then the "auth_devices" key, then "5" on any Throwable;
                // the tariff observer always passes a non-null count, so the key is read only on
                // the first fill.
                maxDevices?.toString() ?: getRemoteConfig(remoteConfig).getString("auth_devices")
            } catch (e: Throwable) {
                "5"
            }
            textView.text = textView.context.getString(R.string.devicesFormat, devicesValue)
        }
        promoText?.let { textView ->
            val period = try {
                // Both calls in this class pass a null period and price, so these two always come
                // from Remote Config or their fallbacks.
                promoPeriod?.toString()
                    ?: getRemoteConfig(remoteConfig).getString("auth_free_days")
            } catch (e: Throwable) {
                "7"
            }
            val price = try {
                promoPrice?.toString()
                    ?: getRemoteConfig(remoteConfig).getString("auth_payment")
            } catch (e: Throwable) {
                "0"
            }
            textView.text = textView.context.getString(R.string.promoFormat, period, price)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val nextButton = view.findViewById<View>(R.id.nextButton)
        // With no next button in the layout, navigation happens right away during view creation
        // instead of on a click.
        if (nextButton != null) {
            nextButton.setOnClickListener {
                viewModel.navigateToWelcome()
            }
        } else {
            viewModel.navigateToWelcome()
        }

        promoText = view.findViewById(R.id.promoText)
        channelsText = view.findViewById(R.id.channelsText)
        devicesText = view.findViewById(R.id.devicesText)

        // Shows fallback values until the first tariff list arrives.
        updateDynamicFields()

        // Subscribe to tariff updates and apply dynamic values to the labels
        viewModel.tariffs.observe(viewLifecycleOwner) { tariffs ->
            val maxDevices = tariffs.maxOfOrNull { it.maxCountDevices }
            // maxOfOrNull gives null for an empty list, which falls back to 200 channels and 5
            // devices; integer division rounds down, so 199 becomes 190 and null becomes 200.
            val maxChannels = tariffs.maxOfOrNull { it.countChannel }

            // Round the channel count down to a multiple of 10 (e.g., 215 -> 210)
            val roundedChannels = (maxChannels ?: 200) / 10 * 10
            updateDynamicFields(
                maxDevices = maxDevices ?: 5,
                promoPeriod = null,
                promoPrice = null,
                channels = roundedChannels
            )
        }
    }

    /**
     * Reading value creates the instance on first access.
     */
    private fun getRemoteConfig(remoteConfig: Lazy<FirebaseRemoteConfig>): FirebaseRemoteConfig =
        remoteConfig.value
}

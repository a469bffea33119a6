/*
 * Hosts the paid-subscription flow. onCreate applies the stored language, goes fullscreen,
 * inflates the layout, sets orientation, then reads tariff, amount, ids and the
 * paid_mediateka_program extra from the intent and installs PaymentTariffOmegaFragment in
 * fragment_container. That fragment reports through a PaymentFlowListener: finishing closes the
 * activity via closePayment, and a policy request stacks a PaymentPolicyFragment on top. Errors
 * and attributed cancellations arrive through PaymentResultListener; each is tracked as a
 * payment-canceled event tagged with the intent's source and ends the activity with
 * RESULT_CANCELED.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModelProvider
import app.injection.InjectableActivity
import app.prefs2.AppPreferences
import app.util.DeviceUtils
import com.lorranix.core.AuthConfig
import tv.hls.omegatv.box.R
import java.util.Locale
import javax.inject.Inject

class PaymentActivity : InjectableActivity(), PaymentResultListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventTracker: AnalyticsTracker

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var appStorage: AppPreferences

    /**
     * Read from the intent in onCreate; when it equals 1, closePayment finishes without setting
     * RESULT_OK, so the caller gets the default result.
     */
    private var sourceFlag: Int = 0
    private var paidMediatekaProgram: String? = null

    /**
     * Runs after onCreate, so paidMediatekaProgram already holds the intent value, which is null
     * when the extra is absent; it is written again on every start.
     */
    override fun onStart() {
        super.onStart()

        appStorage.putString(
            AppPreferences.mediatekaProgramToPaymentKey,
            paidMediatekaProgram
        )
    }


    /**
     * Adds the policy page over the tariff screen instead of replacing it, and records a
     * back-stack entry so that popBackStack in onClose removes only the policy fragment and
     * reveals the tariff fragment unchanged.
     */
    private fun showPrivacyPolicy() {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                PaymentPolicyFragment().newInstance(
                    object : PolicyListener {
                        override fun onClose() {
                            supportFragmentManager.popBackStack()
                        }
                    },
                    getString(R.string.b2c_privacy_policy)
                ),
                "POLICY"
            )
            .addToBackStack("POLICY")
            .commit()
    }

    // TV devices stay in landscape unless the config allows both orientations
    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyOrientation() {
        // landscapeOnly wins over everything; when omega_both is true and landscapeOnly is false,
        // no branch matches and the orientation is left as declared.
        when {
            authConfig.landscapeOnly -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            !authConfig.omega_both -> {
                requestedOrientation =
                    if (DeviceUtils.isSetTopBox(this) || DeviceUtils.isAndroidTv(this)) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
            }
        }

    }


    /**
     * The fallback means analytics events always carry a non-null source.
     */
    private fun getSource(): String {
        return intent.getStringExtra("source") ?: "undefined"
    }


    /**
     * The throwable is not passed on, so only the source reaches the tracker.
     */
    override fun onPaymentError(throwable: Throwable) {
        eventTracker.trackPaymentCanceled(AnalyticsTracker.PaymentCanceledEvent(getSource()))
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Same as onPaymentError, but the attribute travels with the canceled event.
     */
    override fun onPaymentAttribute(attribute: AnalyticsTracker.PaymentAttribute) {
        eventTracker.trackPaymentCanceled(
            AnalyticsTracker.PaymentCanceledEvent(
                getSource(),
                attribute
            )
        )
        setResult(RESULT_CANCELED)
        finish()
    }


    /**
     * Reached through PaymentFlowListener.onFinished from the tariff fragment.
     */
    fun closePayment() {
        if (sourceFlag != 1) {
            setResult(RESULT_OK)
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView so the inflated layout and its strings
        // resolve in the stored language.
        applyLocale()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_payment)
        applyOrientation()
        // Missing extras default to 0f for amount and -1 for both ids, while tariff and the
        // program string stay null.
        val amount = intent.getFloatExtra("amount", 0f)
        val tariff = intent.getStringExtra("tariff")
        val tariffId = intent.getIntExtra("tariff_id", -1)
        val channelId = intent.getIntExtra("paid_channel_id", -1)

        paidMediatekaProgram = intent.getStringExtra(
            "paid_mediateka_program"
        )

        sourceFlag = intent.getIntExtra("undefined", 0)


        val fragment = PaymentTariffOmegaFragment.newInstance(
            object : PaymentFlowListener {
                override fun onFinished() {
                    closePayment()
                }

                override fun onPolicyRequested() {
                    showPrivacyPolicy()
                }
            },
            tariff,
            amount,
            tariffId,
            channelId,
            paidMediatekaProgram
        )

        // commitNow runs synchronously, so the tariff fragment is attached before onCreate returns
        // and before onStart runs.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, null)
            .commitNow()
    }

    /**
     * Does nothing when no language is stored; otherwise it sets the JVM default locale and pushes
     * a configuration carrying that locale into the base context's resources.
     */
    private fun applyLocale() {
        val language = appStorage.getString(AppPreferences.appLanguageKey)
        language?.let {
            val myLocale = Locale(it)
            Locale.setDefault(myLocale)
            val config = Configuration().apply {
                locale = myLocale
            }
            baseContext.resources
                .updateConfiguration(config, baseContext.resources.displayMetrics)
        }
    }

    companion object
}

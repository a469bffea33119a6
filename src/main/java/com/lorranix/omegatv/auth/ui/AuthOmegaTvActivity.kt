/*
 * Hosts the authentication screens and hands itself to the injected AuthPresenter as
 * appAuthDispatcher, so outcomes come back through the AuthView and ErrorCallback overrides, which
 * set a result or finish. onCreate applies the stored locale and orientation before wiring the
 * presenter and StbUniqProvider, which onDestroy releases. Each onResume registers a fresh network
 * receiver and rebuilds backListener, and onPause unregisters the receiver, so the two calls stay
 * paired. The current TVSession is kept in tvSession and persisted through AppSettings across
 * instance-state saves. Exit, connection-lost and other messages share one tagged MessageFragment,
 * which is reused while it is shown.
 */
package com.lorranix.omegatv.auth.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.lorranix.core.ActivityResults
import com.lorranix.core.AuthConfig
import com.lorranix.core.ErrorCallback
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.SelectTariffFragment
import com.lorranix.omegatv.auth.ui.networkchangereceiver.NetworkChangeReceiver
import com.lorranix.omegatvb2c.domain.model.Tariff
import stb.unique.StbUniqProvider
import app.injection.InjectableActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.logging.Logger
import app.prefs2.AppPreferences
import app.auth3.AppSettings
import java.util.Locale
import javax.inject.Inject

class AuthOmegaTvActivity : InjectableActivity(), AuthView, ErrorCallback {

  @Inject
  lateinit var authViewModel: AuthPresenter

  @Inject
  lateinit var stbUniqProvider: StbUniqProvider

  @Inject
  lateinit var authConfig: AuthConfig

  @Inject
  lateinit var appStorage: AppPreferences

  @Inject
  lateinit var gsonUtils: AppSettings

  /**
   * Set through updateTvSession or restored from AppSettings, and read by startPayment to mark the
   * session pending.
   */
  var tvSession: TVSession? = null
    private set
  var tariffCaller = false
    private set

  lateinit var networkChangeReceiver: NetworkChangeReceiver

  private val messageFragmentTag = "MESSAGE"

  /**
   * Assigned in every onResume, so showDialog relies on running after the first resume, or the
   * lateinit read throws.
   */
  lateinit var backListener: DialogListener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs before setContentView so the layout is inflated with the stored language.
    applyLocale()

    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    setContentView(LayoutIds.activity_auth)

    if (authConfig.landscapeOnly) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    // A missing caller extra yields null, which leaves tariffCaller false.
    if (intent.getStringExtra("caller") == "tariff") {
      tariffCaller = true
    }

    authViewModel.appAuthDispatcher = this
    stbUniqProvider.attach(this)
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Only a stored non-null session replaces the field, so a missing one keeps the current value.
    if (gsonUtils.tvSession != null) {
      tvSession = gsonUtils.tvSession
    }
  }

  override fun onResume() {
    super.onResume()
    registerNetworkReceiver()

    // Reattached to any MessageFragment that survived recreation, so its dismissal reaches this
    // activity instance and not an old one.
    backListener = object : DialogListener {
      override fun onDismiss() {
        removeMessageFragment()
      }
    }

    val messageFragment = supportFragmentManager.findFragmentByTag(messageFragmentTag) as? MessageFragment
    messageFragment?.backListener = backListener
  }

  override fun onPause() {
    super.onPause()
    // Undoes the registration made in onResume, so the receiver is only registered while the
    // activity is resumed.
    unregisterReceiver(networkChangeReceiver)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The session goes into AppSettings rather than the Bundle, and onRestoreInstanceState reads
    // it back.
    if (tvSession != null) {
      gsonUtils.saveTvSession(tvSession!!)
    }
  }

  override fun onDestroy() {
    // Releases the provider before the superclass tears down, mirroring attach in onCreate.
    stbUniqProvider.release()
    super.onDestroy()
  }

  fun updateTvSession(tvSession: TVSession) {
    this.tvSession = tvSession
  }

  override fun onSuccess() {
    ActivityResults.success(this)
  }

  /**
   * The presenter hears the decision first, and only then does the screen close.
   */
  override fun onSessionAccepted(tvSession: TVSession) {
    authViewModel.onSessionAccepted(tvSession)
    finish()
  }

  override fun onSessionRejected(tvSession: TVSession) {
    authViewModel.onSessionRejected(tvSession)
    finish()
  }

  override fun onFailure(th: Throwable) {
    authViewModel.onFailure(th)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 34 is the request code startPayment uses, so any PaymentActivity result, whatever its
    // resultCode, ends this screen with RESULT_OK; every result still goes on to stbUniqProvider.
    if (requestCode == 34) {
      setResult(Activity.RESULT_OK)
      finish()
    }

    stbUniqProvider.onActivityResult(requestCode, resultCode, data)
  }

  fun startPayment(tariff: Tariff) {
    // Without a session the payment still starts; only the pending notice to the presenter is
    // skipped.
    if (tvSession != null) {
      authViewModel.onSessionPending(tvSession!!)
    }

    val intent = Intent(this, PaymentActivity::class.java)
    intent.putExtra("amount", tariff.pricePerMonth)
    intent.putExtra("tariff", tariff.name)
    intent.putExtra("tariff_id", tariff.id)
    intent.putExtra("undefined", 0x01)
    startActivityForResult(intent, 34)
  }

  override fun onNetworkError(throwable: Throwable) {
    authViewModel.onNetworkError(throwable)
  }

  override fun onBackPressed() {
    // In B2C mode, back never pops a screen: whichever child is current, a NavHostFragment on top
    // brings up the exit confirmation, and otherwise nothing happens.
    if (authConfig.omega_b2c) {
      val activeNavFragment = (supportFragmentManager.fragments.last() as? NavHostFragment)
      if (activeNavFragment != null) {
        val currentFragment = activeNavFragment.childFragmentManager.fragments[0]
        if (currentFragment is SelectTariffFragment) {
          showExitDialog()
        } else {
          showExitDialog()
        }
      }
    } else {
      super.onBackPressed()
    }
  }

  override fun onError2(th: Throwable) {
    ActivityResults.error2(this, th)
  }

  override fun onRetryError(th: Throwable) {
    ActivityResults.retryError(this, th)
  }

  override fun onDismissed() {
    // Both buttons of the connection-lost dialog end here, finishing with this result code.
    setResult(5555555)
    finish()
  }

  override fun onReset() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun onTimeout() {
    ActivityResults.timeout(this)
  }

  fun closeApp() {
    ActivityResults.closeApp(this)
  }

  fun showDialog(dialogBundle: DialogBundle) {
    // Only one message dialog exists at a time: an existing one under the tag receives the new
    // bundle instead of a second being shown.
    val messageFragment = supportFragmentManager.findFragmentByTag(messageFragmentTag)
    if (messageFragment == null) {
      MessageFragment.newInstance(dialogBundle, backListener)
        .show(supportFragmentManager, messageFragmentTag)
    } else {
      (messageFragment as MessageFragment).deliver(dialogBundle)
    }
  }

  private fun registerNetworkReceiver() {
    // A new receiver is made on each resume, and the previous one was unregistered in onPause, so
    // only the latest is active.
    networkChangeReceiver = NetworkChangeReceiver()
    networkChangeReceiver.connectionChanges()
      .subscribe(object : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
          Logger.d("Network receiver subscribed")
        }

        override fun onNext(o: Any) {
          // Emissions are cast to Boolean, and only false, meaning the connection is gone, opens
          // the dialog.
          handleNetworkState(o as Boolean)
        }

        override fun onError(e: Throwable) {
          Logger.e(e)
        }

        override fun onComplete() {}

        private fun handleNetworkState(available: Boolean) {
          if (!available) {
            showConnectionLostDialog()
          }
        }
      })

    registerReceiver(networkChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    networkChangeReceiver.attachContext(this)
  }

  private fun removeMessageFragment() {
    val messageFragment = supportFragmentManager.findFragmentByTag(messageFragmentTag)
    if (messageFragment != null) {
      supportFragmentManager.beginTransaction()
        .remove(messageFragment)
        .commit()
    }
  }

  private fun applyLocale() {
    // With no stored tag, the system locale stays; otherwise the tag becomes both the JVM default
    // and the resources configuration.
    val localeTag = appStorage.getString(AppPreferences.appLanguageKey)
    if (localeTag != null) {
      val locale = Locale(localeTag)
      Locale.setDefault(locale)

      val configuration = Configuration()
      configuration.locale = locale
      baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
    }
  }

  /**
   * Yes closes the app through ActivityResults, and No only removes the dialog.
   */
  fun showExitDialog() {
    showDialog(
      DialogBundle(
        msg = getString(ResourceIds.exit_dialog_message),
        positiveButton = Pair(getString(ResourceIds.dialog_yes)) { closeApp() },
        negativeButton = Pair(getString(ResourceIds.dialog_no)) { removeMessageFragment() },
        type = DialogType.INFORMATION
      )
    )
  }

  /**
   * Both choices call onDismissed, so the screen finishes the same way either way.
   */
  fun showConnectionLostDialog() {
    showDialog(
      DialogBundle(
        msg = getString(ResourceIds.no_internet_connection),
        positiveButton = Pair(resources.getString(ResourceIds.reauth)) { onDismissed() },
        negativeButton = Pair(resources.getString(ResourceIds.exit)) { onDismissed() },
        type = DialogType.INFORMATION
      )
    )
  }

  companion object
}

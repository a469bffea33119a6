package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.contract.FlagHolder
import app.prefs2.AppPreferences
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.ui.activity.GuideActivity
import com.lorranix.ngtv.ui.auth.AuthActivity
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import java.lang.ref.WeakReference

/**
 * Opens the app's screens for presenters and view models, which hold no Activity themselves.
 * BaseActivity binds the activity that is in front (onCreate, onStart, onResume) and unbinds it
 * in onStop and onDestroy. Screens that need an Activity (payment for a result, back, exit) go
 * through the bound one; re-authentication uses the application context and a fresh task.
 *
 * The guide flag (default prefs "show_guide_enabled") decides whether the first-run guide comes
 * between auth and the main screen. The device config, auth config and app storage are taken as
 * AppModule provides them; no route depends on them.
 */
class ActivityRouter(
    private val context: Context,
    private val guidePreferences: FlagHolder,
    deviceConfigHolder: DeviceConfigHolder,
    authConfig: AuthConfig,
    appStorage: AppPreferences
) {

    private var activityRef: WeakReference<Activity>? = null

    private val boundActivity: Activity?
        get() = activityRef?.get()?.takeUnless { it.isFinishing }

    fun bindActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /**
     * Only the bound activity unbinds itself, so a stopping activity cannot drop the one that has
     * just come to the front.
     */
    fun unbindActivity(activity: Activity) {
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }

    /**
     * Leaves the auth screen once authorization is done: the guide while it is enabled, otherwise
     * the main screen. extras (for example "path_to_file") go with the started screen, and the auth
     * activity finishes.
     */
    fun openNext(activity: Activity, extras: Bundle? = null) {
        val target = if (guidePreferences.isEnabled) GuideActivity::class.java else PlaybackActivity::class.java
        val intent = Intent(activity, target)
        extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Opens the main screen from the guide, passing on the extras the guide was opened with. The
     * caller finishes itself.
     */
    fun openMainScreen(activity: Activity) {
        val intent = Intent(activity, PlaybackActivity::class.java)
        activity.intent?.extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }

    /**
     * Payment for a tariff. paidChannelId is the paid channel to switch to after a successful
     * payment, or -1. The channel name is not passed on: PaymentActivity identifies the channel by
     * its id.
     */
    fun openPayment(
        source: String,
        amount: Float,
        tariffName: String,
        tariffId: Int,
        paidChannelId: Int,
        channelName: String? = null
    ) {
        startPayment(createPaymentIntent(source, amount, tariffName, tariffId).apply {
            putExtra(EXTRA_PAID_CHANNEL_ID, paidChannelId)
        })
    }

    /**
     * Top-up for the named tariff from the home-menu payment screen; tariffId is -1 when the
     * payment is not tied to a tariff change.
     */
    fun openTariffPayment(source: String, amount: Float, tariffName: String, tariffId: Int) {
        startPayment(createPaymentIntent(source, amount, tariffName, tariffId))
    }

    /**
     * Payment for a tariff with promo days, chosen on the tariffs screen.
     */
    fun openPromoPayment(source: String, amount: Float, tariffName: String, tariffId: Int) {
        startPayment(createPaymentIntent(source, amount, tariffName, tariffId))
    }

    /**
     * The payment screen with no amount or tariff preset; the user picks what to pay.
     */
    fun openSubscription(source: String) {
        startPayment(Intent(context, PaymentActivity::class.java).putExtra(EXTRA_SOURCE, source))
    }

    /**
     * Closes the current panel the way the back key does: a back press goes to the bound activity,
     * whose focused view (drawer, menu, dialog) takes it first, as a remote's or phone's back would.
     */
    fun close() {
        boundActivity?.run {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
    }

    /**
     * Finishes every activity of the app's task.
     */
    fun exitApp() {
        boundActivity?.finishAffinity()
    }

    /**
     * The TV session was cleared or has expired: the user goes back to authorization and the main
     * screen is closed.
     */
    fun handleSessionCleared() {
        openAuthInNewTask()
    }

    /**
     * The playlist or guide server refused this device (HTTP 403): playback cannot go on with the
     * current session, so the user goes back to authorization, which reports the refusal.
     */
    fun showForbiddenScreen() {
        openAuthInNewTask()
    }

    private fun openAuthInNewTask() {
        val intent = Intent(context, AuthActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    private fun createPaymentIntent(source: String, amount: Float, tariffName: String, tariffId: Int): Intent =
        Intent(context, PaymentActivity::class.java)
            .putExtra(EXTRA_SOURCE, source)
            .putExtra(EXTRA_AMOUNT, amount)
            .putExtra(EXTRA_TARIFF, tariffName)
            .putExtra(EXTRA_TARIFF_ID, tariffId)

    /**
     * Started for a result from the bound activity, so PlaybackActivity receives RESULT_OK under
     * REQUEST_CODE_PAYMENT. With no activity in front it starts in a new task and no result comes
     * back.
     */
    private fun startPayment(intent: Intent) {
        val activity = boundActivity
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        const val REQUEST_CODE_PAYMENT = 34

        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_AMOUNT = "amount"
        private const val EXTRA_TARIFF = "tariff"
        private const val EXTRA_TARIFF_ID = "tariff_id"
        private const val EXTRA_PAID_CHANNEL_ID = "paid_channel_id"
    }
}

/*
 * Runs as a WorkManager job that polls the backend until the payment for the stored order reaches
 * a final answer. It then reports the outcome as the work's output Data and, when the app isn't in
 * the foreground, as a notification. doWork reads the order and tariff list from AppSettings and
 * refuses to start a second check of an order id already recorded under checkingNowKey; otherwise
 * it calls startPolling, which loops pollPaymentStatus on the worker thread. Each reply's callback
 * rewrites the shared result and may clear the polling flag, and updateBackoff then lengthens the
 * delay and eventually gives up.
 */
package com.lorranix.ngtv.di.paymentchecker

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.PaymentAttribute
import analytics.AnalyticsTracker.PaymentCanceledEvent
import analytics.AnalyticsTracker.PaymentSuccessEvent
import app.auth3.AppSettings
import app.prefs2.AppPreferences
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.App
import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase
import com.lorranix.omegatvb2c.domain.usecases.CheckPaymentUseCase
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.logging.Logger
import io.reactivex.SingleObserver
import tv.hls.omegatv.box.R

/**
 * Every field below is instance state shared between doWork and the observer callbacks; resetState
 * restores the polling fields after a run but leaves result for doWork to read.
 */
class PaymentChecker(
    val context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {
    /**
     * Order amount copied from paymentOrderInfo in doWork; success messages and analytics use this
     * value, not the amount in the reply.
     */
    private var paymentAmount: Float = 0f

    /**
     * Counts successful replies within the current delay tier; updateBackoff resets it to 0 when
     * it moves to a longer delay, and request errors never increment it.
     */
    private var attempts: Int = 0

    /**
     * Filled in doWork before polling starts; the reauth branch reads it to find a tariff name.
     */
    lateinit var tariffs: Array<Tariff>

    @Inject
    lateinit var checkPaymentUseCase: CheckPaymentUseCase

    @Inject
    lateinit var eventTracker: AnalyticsTracker

    @Inject
    lateinit var changeTariffUseCase: ChangeTariffUseCase

    @Inject
    lateinit var appStorage: AppPreferences

    @Inject
    lateinit var gsonUtils: AppSettings

    @Inject
    lateinit var sessionManager: SessionManager

    private var paymentCode = ""
    private val tag = "PAYMENT CHECKER"
    private var pollDelay = 2000L // Initial delay (in milliseconds)

    /**
     * Default output, kept if no callback ever replaces it; the repeat branch of doWork shows it
     * in the notification.
     */
    private var result = Data.Builder()
        .putString("message", context.getString(R.string.error_payment_without_code))
        .build()

    /**
     * Loop condition for startPolling; cleared by a 200 reply, by buildResult with request false,
     * by a request error, or when the last backoff tier is used up.
     */
    private var polling = true

    /**
     * Builds a failure output (code -1, payment_result false, amount 0) and, as a side effect,
     * sets polling to request, so the caller decides whether polling goes on; 4068 passes true and
     * keeps the loop running.
     */
    private fun buildResult(message: String, request: Boolean): Data {
        polling = request
        return Data.Builder().putInt("code", -1)
            .putBoolean("payment_result", false)
            .putString("message", message)
            .putFloat("payment_amount", 0f)
            .putBoolean("reauth", false)
            .putBoolean("inApp", isAppInForeground())
            .putInt("prev_tariff_id", 0)
            .build()
    }

    private fun getPrimaryColor(): Int {
        return context.resources.getColor(R.color.colorPrimary)
    }

    init {
        // The application object must be App; injection here fills the lateinit fields before
        // WorkManager calls doWork.
        val applicationComponent = (context.applicationContext as App).getAppComponent()
        applicationComponent.injectPaymentChecker(this)
    }

    /**
     * Output for a run that found its order id already marked as being checked; code -11 tells it
     * apart from the -1 of buildResult, and it carries no message.
     */
    private fun buildRepeatData(): Data {
        return Data.Builder()
            .putInt("code", -11)
            .putBoolean("payment_result", false)
            .putFloat("payment_amount", 0f)
            .putBoolean("reauth", false)
            .putBoolean("inApp", isAppInForeground())
            .putInt("prev_tariff_id", 0).build()
    }

    /**
     * Records the order id before looping so a later run for the same id takes the repeat branch
     * in doWork; nothing in this class clears that key. The loop ends only when a callback sets
     * polling to false.
     */
    private fun startPolling() {
        appStorage.putString(AppPreferences.checkingNowKey, paymentCode)
        while (polling) {
            pollPaymentStatus()
        }
    }

    /**
     * Any request error ends polling with a failure output carrying the throwable's localized
     * message.
     */
    private fun handleError(e: Throwable) {
        result = buildResult(e.localizedMessage as String, false)
    }

    /**
     * Runs after polling returns so the next run on this instance starts from the first tier;
     * result is left alone because doWork reads it next.
     */
    private fun resetState() {
        polling = true
        pollDelay = 2000L
        paymentCode = ""
        paymentAmount = 0f
        attempts = 0
    }

    fun getPaymentAmount(): Float {
        return paymentAmount
    }

    /**
     * Writes -1 under channelToPaidKey; called on every outcome except a successful payment with
     * reauth, which keeps the stored value.
     */
    private fun clearPendingTariff() {
        appStorage.putInt(AppPreferences.channelToPaidKey, -1)
    }

    /**
     * Posts the output's message as an expandable notification; the same tag and id 1 are used
     * each time, so a new notification replaces the previous one rather than stacking.
     */
    private fun showNotification(output: Data) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(output.getString("message"))
        //building channel if API version is 26 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id and notification tag share one literal string, so the builder below must
            // use the same string for the notification to land in this channel.
            val notificationChannel = NotificationChannel(
                "Constants.ChannelID",
                "Notification",
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = getPrimaryColor()
            notificationChannel.enableLights(true)
            notificationChannel.setShowBadge(true)

            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Below API 26, where channels don't exist, the priority and vibration set here decide how
        // the notification shows.
        val builder = NotificationCompat.Builder(
            context, "Constants.ChannelID"
        ).setVibrate(longArrayOf(0, 100))
            .setPriority(Notification.PRIORITY_MAX)
            .setAutoCancel(true)
            .setContentTitle("OmegaTv")
            .setSmallIcon(R.drawable.ic_notification_pct)
            .setStyle(bigTextStyle).setContentText(output.getString("message"))
        notificationManager.notify(
            "Constants.ChannelID", 1, builder.build()
        )
    }

    /**
     * True only if a running process named after this package reports IMPORTANCE_FOREGROUND; a
     * null process list counts as background.
     */
    private fun isAppInForeground(): Boolean {
        val context = applicationContext
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = applicationContext.packageName
        for (appProcess in runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Sends one status request for paymentCode and handles the reply in the observer; on success
     * it also applies backoff and sleeps pollDelay on the worker thread, which paces the loop in
     * startPolling.
     */
    private fun pollPaymentStatus() {
        // Only whether a token is present is logged, never the token itself
        Logger.log("Token - ${if (sessionManager.getSession()?.contentAccessToken != null) "***" else "null"}")
        checkPaymentUseCase.checkPayment(paymentCode).subscribe(object :
            SingleObserver<Payment> {
            override fun onSuccess(response: Payment) {
                // attempts rises before the code is inspected, so even a final reply counts toward
                // the current tier.
                attempts++
                // Handle the successful response
                when (response.code) {
                    200 -> {
                        // A final answer has been received, stop polling
                        polling = false

                        // Flags arrive as strings and count as true only when equal to "true";
                        // anything else, including null, is false.
                        val paymentResult = response.response.paymentResult == "true"
                        val reauth = response.response.reauth == "true"

                        if (!paymentResult) {
                            clearPendingTariff()
                            // The failure output takes the amount from the reply rather than from
                            // the order, and both it and prevTariffId must be non-null here or the
                            // !! throws inside the callback.
                            result = Data.Builder()
                                .putInt("code", response.code)
                                .putBoolean("payment_result", paymentResult)
                                .putFloat("payment_amount", response.response.paymentAmount!!)
                                .putString(
                                    "message",
                                    context.resources.getString(R.string.message_error_payment)
                                )
                                .putBoolean("reauth", reauth)
                                .putBoolean("inApp", isAppInForeground())
                                .putInt("prev_tariff_id", response.response.prevTariffId!!)
                                .build()
                            // The amount is truncated to an int for analytics, so 149.9 becomes
                            // 149; the payment type comes from stored preferences.
                            val paymentAttribute =
                                PaymentAttribute(
                                    "4.0.0.2",
                                    getPaymentAmount().toInt(),
                                    "none",
                                    appStorage.getString(
                                        AppPreferences.paymentTypeKey
                                    )
                                )
                            val paymentCancelledEvent =
                                PaymentCanceledEvent("payment", paymentAttribute)
                            eventTracker.trackPaymentCanceled(paymentCancelledEvent)
                        } else {
                            if (reauth) {
                                var newTariffName = ""
                                // Picks the name of the tariff whose id matches prevTariffId; with
                                // no match the name stays empty, and with duplicate ids the last
                                // match wins.
                                for (i in tariffs.indices) {
                                    if (tariffs[i].id == response.response.prevTariffId) {
                                        newTariffName = tariffs[i].name
                                    }
                                }

                                // With reauth the stored pending tariff is not cleared, unlike
                                // every other outcome.
                                result = Data.Builder()
                                    .putInt("code", response.code)
                                    .putBoolean("payment_result", paymentResult)
                                    .putString(
                                        "message",
                                        context.getString(
                                            R.string.message_success_payment_tariff,
                                            getPaymentAmount().toInt(
                                            ).toString(),
                                            newTariffName
                                        )
                                    )
                                    .putFloat("payment_amount", getPaymentAmount())
                                    .putBoolean("reauth", reauth)
                                    .putBoolean("inApp", isAppInForeground())
                                    .putInt("prev_tariff_id", response.response.prevTariffId!!)
                                    .build()
                            } else {
                                clearPendingTariff()
                                // Compares the locally saved tariff with prevTariffId from the
                                // reply to pick the message: equal ids get the amount message,
                                // different ids get the message that the tariff changes within a
                                // day.
                                val currentTariff = gsonUtils.tariff
                                Logger.log("CURRENT TARIFF in CHECKER - ${currentTariff.id}")

                                if (currentTariff.id == response.response.prevTariffId) {
                                    Logger.log("SAME TARIFF")
                                    result = Data.Builder()
                                        .putInt("code", response.code)
                                        .putBoolean("payment_result", paymentResult)
                                        .putString(
                                            "message",
                                            context.getString(
                                                R.string.message_success_payment,
                                                getPaymentAmount().toInt().toString()
                                            )
                                        )
                                        .putFloat("payment_amount", getPaymentAmount())
                                        .putBoolean("reauth", reauth)
                                        .putBoolean("inApp", isAppInForeground())
                                        .putInt("prev_tariff_id", response.response.prevTariffId!!)
                                        .build()
                                } else {
                                    Logger.log("NEW TARIFF LOWER")
                                    result = Data.Builder()
                                        .putInt("code", response.code)
                                        .putBoolean("payment_result", paymentResult)
                                        .putString(
                                            "message",
                                            context.getString(
                                                R.string.message_tariff_changes_within_day
                                            )
                                        )
                                        .putFloat("payment_amount", getPaymentAmount())
                                        .putBoolean("reauth", reauth)
                                        .putBoolean("inApp", isAppInForeground())
                                        .putInt("prev_tariff_id", response.response.prevTariffId!!)
                                        .build()
                                }
                            }
                            // Both success branches report the same analytics event, built from
                            // the order amount.
                            val paymentAttribute =
                                PaymentAttribute(
                                    "4.0.0.2",
                                    getPaymentAmount().toInt(),
                                    "none",
                                    appStorage.getString(
                                        AppPreferences.paymentTypeKey
                                    )
                                )
                            val paymentSuccessEvent = PaymentSuccessEvent("payment", paymentAttribute)
                            eventTracker.trackPaymentSuccess(paymentSuccessEvent)
                        }
                    }

                    // Codes 4000, 4004 and 4011 end polling with a failure output; 4068 builds the
                    // same kind of output but keeps polling, so a later reply can still replace
                    // it.
                    4000 -> {
                        clearPendingTariff()
                        result = buildResult("User Not Found", false)
                    }

                    4004 -> {
                        clearPendingTariff()
                        result = buildResult("apiua2 fail", false)
                    }

                    4011 -> {
                        clearPendingTariff()
                        result = buildResult("Token Expired", false)
                    }
                    4068 -> {
                        clearPendingTariff()
                        result = buildResult("Payments not found", true)
                    }
                    else -> {
                        // Any other code keeps polling without touching result.
                        clearPendingTariff()
                    }
                }
                // Backoff runs after every reply, including a final one, so the worker still
                // sleeps once after polling stops.
                updateBackoff()
                // Wait for the updated delay before making the next request
                Thread.sleep(pollDelay)
            }

            // Errors skip the attempt count and the sleep, and handleError stops the loop.
            override fun onError(e: Throwable) {
                // Handle errors that occur during the request
                clearPendingTariff()
                handleError(e)
            }

            override fun onSubscribe(disposable: Disposable) {
            }
        })
    }

    /**
     * Three tiers: 15 replies at 2 s (about 30 s), then 20 at 10 s (200 s), then 12 at 300 s (one
     * hour) before giving up with the payment error message. A tier changes only when both the
     * exact delay and the exact count match, e.g. attempts 15 at 2000 makes the delay 10000 and
     * resets attempts to 0.
     */
    private fun updateBackoff() {
        when {
            pollDelay == 2000L && attempts == 15 -> {
                pollDelay *= 5
                attempts = 0
            }
            pollDelay == 10000L && attempts == 20 -> {
                pollDelay *= 30
                attempts = 0
            }
            pollDelay == 300000L && attempts == 12 -> {
                polling = false
                result = buildResult(context.getString(R.string.message_error_payment), false)
            }
        }
    }

    /**
     * Returns success only when the stored result has payment_result true; every other path
     * returns failure, and each path notifies only while the app is in the background.
     */
    override fun doWork(): Result {

        val paymentOrderInfo = gsonUtils.paymentOrderInfo
        tariffs = gsonUtils.tariffs

        paymentCode = paymentOrderInfo.orderId
        paymentAmount = paymentOrderInfo.amount

        // Polls unless the stored id equals this order's id: a null or different stored id, e.g.
        // "A" against "B", starts polling.
        if (!(appStorage.getString(AppPreferences.checkingNowKey) != null && appStorage.getString(
                AppPreferences.checkingNowKey
            ) == paymentCode)
        ) {
            startPolling()

            // resetState runs before result is read; it doesn't touch result, so the outcome
            // survives.
            resetState()

            if (result.getBoolean("payment_result", false)) {
                if (!isAppInForeground()) showNotification(result)
                return Result.success(result)
            } else {
                if (!isAppInForeground()) showNotification(result)
                return Result.failure(result)
            }
        } else {
            // In the repeat branch no poll ran, so the notification shows result's current value
            // while the output is the -11 repeat data.
            if (!isAppInForeground()) showNotification(result)
            return Result.failure(buildRepeatData())
        }
    }
}

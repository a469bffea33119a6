/*
 * A WorkManager worker that uploads stored log events. enqueue schedules a single delayed run that
 * needs a network and a battery that is not low. doWork injects its fields from LoggerManager's
 * component, then blocks until the filtered events are sent. An exception ends the run with retry,
 * so WorkManager runs it again later.
 */
package com.lorranix.debuglogger.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorranix.debuglogger.LoggerManager
import app.debuglog.logDebug
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.loki.LokiSender
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EventSenderService(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    @Inject
    lateinit var senderEvents: LokiSender

    @Inject
    lateinit var filterLoggerEvent: FilterLoggerEvent

    companion object {
        private val tag = EventSenderService::class.simpleName + "_TAG"

        fun getTag(): String {
            return tag
        }

        // Replaces any pending send work with a new delayed one.
        fun enqueue(context: Context) {
            val workManager = WorkManager.getInstance()

            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()

            val request = OneTimeWorkRequest.Builder(EventSenderService::class.java)
                .setConstraints(constraints)
                .addTag(getTag())
                .setInitialDelay(5, TimeUnit.SECONDS)
                .build()

            // Cancelling by tag first means repeated calls restart the 5-second delay instead of
            // stacking up several sends.
            workManager.cancelAllWorkByTag(getTag())
            workManager.enqueue(request)
        }
    }

    override fun doWork(): Result {
        // If no LoggerManager instance exists, nothing is injected or sent, and the work still
        // reports success.
        LoggerManager.getInstance()?.run {
            getDiComponent().injectEventSenderService(this@EventSenderService)
            try {
                sendEvents()
            } catch (e: Exception) {
                return Result.retry()
            }
        }

        return Result.success()
    }

    private fun sendEvents() {
        logDebug("EventSenderService.sendEvents()")

        // Only a non-empty batch is sent, and an empty one maps straight to true. blockingGet
        // rethrows any error on this worker thread, and doWork turns that into a retry.
        filterLoggerEvent.events()
            .flatMap {
                if (it.isNotEmpty()) senderEvents.send(it)
                else Single.just(true)
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess(IgnoreResult)
            .doOnError(PrintError)
            .blockingGet()
    }

    private object IgnoreResult : Consumer<Boolean> {
        override fun accept(t: Boolean) {}
    }

    private object PrintError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace(System.err)
        }
    }
}

package com.lorranix.ngtv.initializereciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Receives the TV launcher's INITIALIZE_PROGRAMS broadcast (registered in the manifest and by
 * PlaybackActivity) and enqueues the RecommendedProgramsUpdater under its unique work name, so the
 * preview channels are set up; an update already pending or running is kept.
 */
class InitializeReciever : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val request = OneTimeWorkRequest.Builder(RecommendedProgramsUpdater::class.java).build()
        WorkManager.getInstance(context)
            .beginUniqueWork(RecommendedProgramsUpdater.getWorkName(), ExistingWorkPolicy.KEEP, request)
            .enqueue()
    }
}

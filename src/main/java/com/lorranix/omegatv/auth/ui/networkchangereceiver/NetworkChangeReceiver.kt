package com.lorranix.omegatv.auth.ui.networkchangereceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Registered for CONNECTIVITY_CHANGE while the auth screen is shown: each broadcast emits
 * whether the device has a connected network.
 */
class NetworkChangeReceiver : BroadcastReceiver() {

    private val changes = PublishSubject.create<Any>()
    private var context: Context? = null

    /** Emits true or false (as Any) on each connectivity change. */
    fun connectionChanges(): Observable<Any> = changes

    /** The context whose ConnectivityManager is asked; the receiving context is used before. */
    fun attachContext(context: Context) {
        this.context = context
    }

    override fun onReceive(context: Context, intent: Intent) {
        changes.onNext(isConnected(this.context ?: context))
    }

    @Suppress("DEPRECATION")
    private fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}

/*
 * Listens for two broadcast actions and mirrors them into StbUniqCache: one stores the string
 * carried under the UN extra, the other clears the cache.
 */
package com.lorranix.omegatv.auth.domain.stb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import stb.unique.StbUniqCache

class STBUniqReceiver : BroadcastReceiver() {
    companion object {
        private const val UN_EXTRA_KEY = "UN"

        private const val ACTION_UN = "com.lorranix.intent.action.UN"
        private const val ACTION_UN_RECEIVED = "com.lorranix.intent.action.UNR"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val stbCache = StbUniqCache(context)

        when {
            ACTION_UN == intent.action -> {
                // An UN intent without the extra changes nothing, and intents with any other
                // action fall through the when and are ignored.
                if (intent.hasExtra(UN_EXTRA_KEY)) {
                    stbCache.setStbUniq(intent.getStringExtra(UN_EXTRA_KEY)!!)
                }
            }
            ACTION_UN_RECEIVED == intent.action -> {
                stbCache.clear()
            }
        }
    }
}

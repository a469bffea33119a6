package com.lorranix.ngtv.auth.domain.stb

import android.content.Context
import stb.unique.StbUniqCache

/**
 * Where STBUniqReceiver keeps the set-top box's unique id that the box's service broadcasts: the
 * same cache StbUniqProvider reads, so a broadcast id is used at the next authorization.
 */
class StbUniqStorage(context: Context) {

    private val cache = StbUniqCache(context.applicationContext)

    /** Stores the broadcast id; a broadcast without a value changes nothing. */
    fun save(stbUniq: String?) {
        if (stbUniq != null) cache.setStbUniq(stbUniq)
    }

    /** Forgets the stored id (the box's service revoked it). */
    fun clear() {
        cache.clear()
    }
}

/*
 * Supplies genre icons as a Single that emits an empty SparseArray at once, making no request.
 */
package com.lorranix.ngtv.mediateka.data.service

import android.content.Context
import android.util.SparseArray
import io.reactivex.Single

class IconsLoader(private val mediatekaClient: MediatekaClient, private val context: Context) {

    fun loadIcons(): Single<SparseArray<String>> {
        return Single.just(SparseArray<String>())
    }
}

/*
 * URL callback that posts each URL to LiveData; postValue may be called from a background thread.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import androidx.lifecycle.MutableLiveData

class QrUrlPoster(val mutableLiveData: MutableLiveData<String>) : Function1<String, Unit> {
    override fun invoke(url: String) {
        mutableLiveData.postValue(url)
    }
}

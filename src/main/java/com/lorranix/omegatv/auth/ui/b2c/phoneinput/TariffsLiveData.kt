/*
 * LiveData that loads tariffs the first time it becomes active without a value. The use case runs
 * on the io scheduler, TariffSortFilter narrows and sorts the result, a load error becomes an
 * empty list, and publish posts the list. The subscription is disposed whenever the LiveData goes
 * inactive.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import androidx.lifecycle.LiveData
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import extensions.disposeQuietly

class TariffsLiveData(private val model: PhoneInputViewModel) : LiveData<List<TariffInfo>>() {

    fun publish(tariffs: List<TariffInfo>) {
        postValue(tariffs)
    }

    private fun loadTariffs() {

        val value = this.value
        if (value == null || value.isEmpty()) {
            val tariffsObservable = model.tariffsUseCase
                .getAllTariffInfo()
                .subscribeOn(model.rxSchedulerProvider.io())
                .map { TariffSortFilter(it) }
                .onErrorReturn { return@onErrorReturn listOf<TariffInfo>() }

            disposable = tariffsObservable.doOnSuccess {
                publish(it)
            }
                .subscribe()
        }
    }

    override fun onActive() {
        super.onActive()

        // A load disposed before it finished leaves the value null, so the next activation loads
        // again. An empty list from a failed load is reposted, not reloaded.
        if (value == null) {
            loadTariffs()
        } else {
            postValue(value)
        }
    }

    override fun onInactive() {
        super.onInactive()

        disposable?.let { disposable -> disposable.disposeQuietly() }
    }

    private var disposable: io.reactivex.disposables.Disposable? = null
}

/*
 * Backs a devices screen: it loads the account's connected devices, unbinds a device, edits a
 * device comment and requests an activation code for a new device. Each action starts an Rx chain,
 * registers its disposable through addDisposable and switches to schedulerProvider.mainThread()
 * before results are written to LiveData with value, which needs the main thread. The device list
 * moves through the state LiveData as a Result: LOADING first, then SUCCESS with the sorted list
 * or ERROR with an icon, a message and an optional retry. Titles, the edited device, the
 * activation code and error text have their own LiveData fields.
 */
package com.lorranix.ngtv.ui.homemenu.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorranix.core.SessionManager
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import com.lorranix.omegatvb2c.domain.model.setCurrentDevice
import com.lorranix.omegatvb2c.domain.usecases.AddDeviceCommentUseCase
import com.lorranix.omegatvb2c.domain.usecases.AuthUseCase
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase as GetActivationCodeUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetConnectedDevicesUseCase
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import preferences.PreferencesHelper
import app.platform.ResourceProvider
import schedulers.SchedulerProvider
import tv.hls.omegatv.box.R
import base.BaseViewModel
import java.net.UnknownHostException

class DevicesViewModel constructor(
    private val schedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val getDeviceActivationCode: GetActivationCodeUseCase,
    private val getSMSCode: AuthUseCase,
    private val getListConnectedDevicesUseCase: GetConnectedDevicesUseCase,
    private val unbindDeviceUseCase: UnbindDeviceUseCase,
    private val updateCommentForDeviceUseCase: AddDeviceCommentUseCase,
    private val logOutUseCase: ClearSessionUseCase,
    private val sessionManager: SessionManager,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    /**
     * Private mutable holders are exposed below as read-only LiveData, while activationCodeData
     * and errorMessageData stay public and mutable.
     */
    private val titleData = MutableLiveData<String>()
    private val stateData = MutableLiveData<Result>()
    private val deviceData = MutableLiveData<Device>()
    val activationCodeData = MutableLiveData<String>()
    val errorMessageData = MutableLiveData<String>()
    val title: LiveData<String> = titleData
    val state: LiveData<Result> = stateData
    val device: LiveData<Device> = deviceData

    init {
        log("init  DevicesViewModel [ $this ]")
    }

    /**
     * UnknownHostException posts the check-connection state. Any other error, a server status
     * such as 4004 included, posts the generic error state.
     */
    private fun showError(error: Throwable, retryAction: (() -> Unit)? = null) {
        if (error is UnknownHostException) {
            postError(
                R.drawable.ic_error_check_internet_connection,
                R.string.error_check_internet_connection,
                retryAction
            )
        } else {
            postError(R.drawable.ic_error_404, R.string.error, retryAction)
        }
    }

    /**
     * Only called from callbacks that already run on the main thread, which the direct value
     * assignment needs.
     */
    private fun postError(drawable: Int, message: Int, retryAction: (() -> Unit)?) {
        val errorBundle = ResultBundle.ErrorBundle(drawable, message, retryAction)
        stateData.value = Result(State.ERROR, errorBundle)
    }

    private fun postLoading() {
        stateData.value = Result(State.LOADING)
    }

    /**
     * LOADING is posted before the request starts, and this::load is passed as the retry, so a
     * retry shows loading again and repeats the whole fetch.
     */
    fun load() {
        postLoading()
        addDisposable(
            getListConnectedDevicesUseCase.getConnectedDevicesInfo()
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(
                    onError = {
                        log("loadDevices: error ${it.message}")
                        showError(it, this::load)
                        it.printStackTrace()
                    },
                    onSuccess = this::dispatchSuccess

                )
        )
    }

    /**
     * Throws if the session is null when the list arrives. Devices are flagged against the session
     * userId and then sorted so the current one comes first: [A, B(current), C] becomes [B, A, C].
     */
    private fun dispatchSuccess(connectedDevices: GetConnectedDevicesUseCase.ConnectedDevices) {
        val currentCountDevices = connectedDevices.current
        val maxCountDevices = connectedDevices.maxCount
        val currentDeviceId = sessionManager.session!!.userId
        val sortedDevices = connectedDevices.devices
            .setCurrentDevice(sessionManager.session!!.userId)
            .sortedWith(DeviceComparator())

        val successBundle = ResultBundle.SuccessBundle(
            currentCountDevices,
            maxCountDevices,
            currentDeviceId,
            sortedDevices
        )
        stateData.value = Result(State.SUCCESS, successBundle)
    }

    fun onUnbindClick(device: Device) {
        // The session is cleared only when the device being unbound is this one, matched by uniq
        // against the session userId. If there is no session, the safe call yields null and no
        // match is made.
        val logOutCompletable: Completable = if (device.uniq == sessionManager.session?.userId) {
            // This source never signals its observer.
            logOutUseCase.clearSessionCompletable()
                .andThen(CompletableSource { onCurrentDeviceUnbound() })
        } else {
            // For any other device this completes at once, so the chain goes straight to
            // onComplete.
            Completable.complete()
        }

        // Deactivation runs first, and the logout step follows only after it completes. An error
        // there skips the logout and reaches onError.
        val unbindCompletable = unbindDeviceUseCase.deactivate(device)
            .andThen(logOutCompletable)
            .observeOn(schedulerProvider.mainThread())

        // On success the list is reloaded and the title names the removed device's model. Errors
        // get no retry action, so the error bundle carries a null retry.
        addDisposable(
            unbindCompletable.subscribeBy(
                onError = {
                    log("unbind: error ${it.message}")
                    showError(it)
                    it.printStackTrace()
                },
                onComplete = {
                    load()
                    titleData.value = resourceProvider.getFormattedString(
                        R.string.device_removed,
                        device.model
                    )
                }
            )
        )
    }


    /**
     * Marks the app as not authorized in preferences before the in-memory session is dropped.
     */
    private fun onCurrentDeviceUnbound() {
        preferencesHelper.setAuthorized(false)
        sessionManager.clearSession()
    }

    /**
     * An unchanged comment makes no request. The same device is posted again so observers still
     * get a result.
     */
    fun updateComment(device: Device, comment: String) {
        if (device.comment == comment) {
            deviceData.value = device
            return
        }

        updateCommentForDeviceUseCase.addComment(device, comment)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(object : SingleObserver<DeviceComment> {
                override fun onSuccess(result: DeviceComment) {
                    // Only code 200 posts a copy of the device with the new comment. The code 4057
                    // shows the comment-length title, and any other code is only logged, with
                    // deviceData left unchanged.
                    if (result.code == 200) {
                        titleData.value = resourceProvider.getStringRes(R.string.comment_updated)
                        deviceData.value = device.copy(comment = comment)
                    } else if (result.code == 4057) {
                        titleData.value =
                            resourceProvider.getStringRes(R.string.comment_length_error)
                        log("updateComment: error ${result.msg}")
                    } else {
                        log("updateComment: error ${result.msg}")
                    }
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onError(error: Throwable) {
                    // Transport or parsing failures put the raw exception message into the title.
                    titleData.value = error.message
                    log("updateComment: error ${error.message}")
                }
            })

    }

    /**
     * Unlike the other actions, this one sets its own subscribeOn(Schedulers.io()) for the
     * request.
     */
    fun requestActivationCode() {
        getDeviceActivationCode.getActivationCode()
            .subscribeOn(Schedulers.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(object : SingleObserver<DeviceActivationCode> {

                override fun onSuccess(result: DeviceActivationCode) {
                    activationCodeData.value = result.code
                }

                override fun onError(error: Throwable) {
                    // Non-server errors show "Error " plus the exception message. Server errors
                    // are mapped by statusCode below.
                    if (error !is ServerInternalError) {
                        errorMessageData.value = "Error ${error.message}"
                        return
                    }
                    when (error.statusCode) {
                        // Status 1704 shows the add_device_error_limit string instead of the
                        // server text.
                        1704 -> {
                            errorMessageData.value =
                                resourceProvider.getStringRes(R.string.add_device_error_limit)
                        }
                        else -> {
                            errorMessageData.value = "Error ${error.messageError}"
                        }
                    }
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    /**
     * Pairs a state with its payload. LOADING carries no bundle, so resultBundle is null then.
     */
    data class Result(
        val currentState: State,
        val resultBundle: ResultBundle? = null,
    )

    enum class State {
        LOADING,
        SUCCESS,
        ERROR
    }

    sealed class ResultBundle {

        /**
         * currentDeviceId is private, so code outside the bundle can read only the counts and the
         * list.
         */
        data class SuccessBundle(
            val currentCountDevices: Int,
            val maxCountDevices: Int,
            private val currentDeviceId: String,
            val listDevices: List<Device>
        ) : ResultBundle()

        /**
         * retryAction is null when the failed action offers no retry, as with unbinding.
         */
        data class ErrorBundle(
            val drawableError: Int,
            val messageError: Int,
            val retryAction: (() -> Unit)?
        ) : ResultBundle()
    }

    class DeviceComparator : Comparator<Device> {

        /**
         * @return a negative integer, zero, or a positive integer as o1
         * is less than, equal to, or greater than o2
         */
        override fun compare(o1: Device, o2: Device): Int {
            // The key is !isCurrent, and false sorts before true, so the current device comes
            // first. Two devices with equal flags compare as 0 and keep their order under the
            // stable sortedWith.
            return compareValuesBy(o1, o2, {
                !(it.isCurrent)
            })

        }
    }
}

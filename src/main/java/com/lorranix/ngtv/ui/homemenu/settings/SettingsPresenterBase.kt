package com.lorranix.ngtv.ui.homemenu.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.view.ViewBinder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * What SettingsFragment asks of its presenter: the view binding, the toggles of the settings list,
 * the reset, the speed check and the log-out. The view is held from bindView until unbindView, and
 * the presenter follows the view's lifecycle once the view is set.
 */
abstract class SettingsPresenterBase : ViewBinder<SettingsView>, LifecycleObserver {

    private var view: SettingsView? = null
    private var disposables: CompositeDisposable? = null

    open fun bindView(view: SettingsView) {
        setView(view)
    }

    fun getView(): SettingsView? = view

    protected fun setView(value: SettingsView?) {
        view = value
        value?.getLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    protected fun addDisposable(disposable: Disposable) {
        val current = disposables ?: CompositeDisposable().also { disposables = it }
        current.add(disposable)
    }

    protected fun clearDisposables() {
        disposables?.dispose()
        disposables = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    protected fun log(msg: String) {
        // Nothing is logged, as in the app's other presenters.
    }

    abstract fun startSpeedCheck()

    abstract fun setStartChecked(checked: Boolean)

    abstract fun setGrandmaEnabled(checked: Boolean)

    abstract fun setProgramChecked(checked: Boolean)

    abstract fun setDebugMode(checked: Boolean)

    abstract fun setScreenChecked(checked: Boolean)

    abstract fun setUserPermission(checked: Boolean)

    abstract fun resetSettings()

    abstract fun setPlayerChecked(checked: Boolean)

    abstract fun unbindDeviceAndExit()
}

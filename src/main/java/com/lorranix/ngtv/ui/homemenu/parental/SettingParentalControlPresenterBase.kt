package com.lorranix.ngtv.ui.homemenu.parental

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.view.ViewBinder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * What SettingParentalControlFragment asks of its presenter: bindView with the password screen's
 * view, changePassword with the three fields, and unbindView. The view is held from bindView until
 * unbindView, and the presenter follows the view's lifecycle once the view is set.
 */
abstract class SettingParentalControlPresenterBase : ViewBinder<SettingParentalControlView>, LifecycleObserver {

    protected var view: SettingParentalControlView? = null
        private set

    private var disposables: CompositeDisposable? = null

    fun bindView(view: SettingParentalControlView) {
        setView(view)
        onBindView(view)
    }

    abstract fun onBindView(view: SettingParentalControlView)

    abstract fun changePassword(oldPass: String, newPass: String, newPassConfirm: String)

    protected fun setView(value: SettingParentalControlView?) {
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
}

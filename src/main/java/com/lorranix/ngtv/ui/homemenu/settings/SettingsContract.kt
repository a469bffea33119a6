/*
 * Declares the settings screen in layers: a view showing five boolean toggles, a presenter taking
 * a change event per toggle plus onResume, and a repository and a store that expose each toggle as
 * an RxJava Observable with a matching setter. Language is read as a plain String and has no
 * setter in either layer.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import io.reactivex.Observable
import com.lorranix.ngtv.mvp.base.BasePresenter
import app.view.ViewContext

interface SettingsContract {
    interface SettingsView : ViewContext {
        fun showSound(value: Boolean)

        fun showSubtitles(value: Boolean)

        fun showAutoplay(value: Boolean)

        fun showNotifications(value: Boolean)

        fun showHd(enabled: Boolean)
    }

    abstract class SettingsPresenter : BasePresenter<SettingsView>() {

        abstract fun onSoundChanged(enabled: Boolean)

        abstract fun onSubtitlesChanged(enabled: Boolean)

        abstract fun onAutoplayChanged(enabled: Boolean)

        abstract fun onNotificationsChanged(enabled: Boolean)

        abstract fun onResume()

        abstract fun onHdChanged(enabled: Boolean)
    }

    /**
     * Settings are read as Observable streams and written through setters; getLanguage is the only
     * one-off read.
     */
    interface SettingsRepository {
        fun observeSound(): Observable<Boolean>
        fun setSound(value: Boolean)
        fun observeSubtitles(): Observable<Boolean>
        fun setSubtitles(value: Boolean)
        fun observeAutoplay(): Observable<Boolean>
        fun setAutoplay(value: Boolean)
        fun observeNotifications(): Observable<Boolean>
        fun setNotifications(value: Boolean)
        fun getLanguage(): String
        fun setHd(value: Boolean)
        fun observeHd(): Observable<Boolean>
    }

    /**
     * Has the same members as SettingsRepository plus resetSettings, but does not extend it, so
     * the two are implemented separately.
     */
    interface SettingsStore {
        fun observeSound(): Observable<Boolean>
        fun setSound(value: Boolean)
        fun observeSubtitles(): Observable<Boolean>
        fun setSubtitles(value: Boolean)
        fun observeAutoplay(): Observable<Boolean>
        fun setAutoplay(value: Boolean)
        fun observeNotifications(): Observable<Boolean>
        fun setNotifications(value: Boolean)
        fun observeHd(): Observable<Boolean>
        fun setHd(value: Boolean)
        fun getLanguage(): String
        fun resetSettings()
    }
}

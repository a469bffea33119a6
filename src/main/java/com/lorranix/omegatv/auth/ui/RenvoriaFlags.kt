package com.lorranix.omegatv.auth.ui

import app.logging.Logger
import app.prefs2.AppPreferences
import com.lorranix.omegatv.auth.domain.model.TVSession

/**
 * Sets Renvoria's flags from the archive of an accepted device session (TVSession.archiveRenvoria): the device
 * check (PhoneInputViewModel) and the device manager (DeviceManagerViewModel) call it for each session they accept.
 */
fun storeRenvoriaFlags(appStorage: AppPreferences, session: TVSession) {
    Logger.d("DM CHECK RENVORIA")
    // Renvoria flags are written only when this preference is on; otherwise earlier values stay
    // as they are.
    val isMegogoEnabled = appStorage.getBoolean(AppPreferences.megogoFirebaseEnabledKey)
    if (isMegogoEnabled) {
        Logger.d("DM AUTH HANDLE - RENVORIA ENABLED")
        if (session.archiveRenvoria != null) {
            Logger.d("DM AUTH HANDLE - ARCHIEVE RENVORIA IN AUTH")
            appStorage.putBoolean(AppPreferences.megogoAuthEnabledKey, true)
            // Only approved == 1 counts as approved; null or any other value means
            // confirmation is required.
            val isApproved = session.archiveRenvoria?.approved?.let {
                it == 1
            } ?: false
            if (isApproved) {
                // Кинозал активирован для киноархива, подтверждение не требуется
                appStorage.putBoolean(AppPreferences.megogoNeedConfirmKey, false)
                Logger.d("DM AUTH HANDLE - RENVORIA DON'T NEED CONFIRM")
            } else {
                // Кинозал без активации для киноархива, требуется подтверждение
                appStorage.putBoolean(AppPreferences.megogoNeedConfirmKey, true)
                Logger.d("DM AUTH HANDLE - RENVORIA NEED CONFIRM")
            }
        } else {
            // The confirm flag is left untouched when the session has no archive.
            appStorage.putBoolean(AppPreferences.megogoAuthEnabledKey, false)
        }
    }
}

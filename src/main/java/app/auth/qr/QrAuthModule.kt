/*
 * Builds a QrAuthMethod from the auth service, session manager, preferences, endpoint config and
 * settings, passing them in the order its constructor takes rather than the order received, and
 * hands out the instance exposed by StbUniqProvider.getInstance.
 */
package app.auth.qr

import app.auth3.AppSettings
import api.AuthB2CService
import app.prefs2.AppPreferences
import app.session.SessionManager2
import com.lorranix.core.QrAuthEndpointConfig
import com.lorranix.omegatv.auth.ui.QrAuthMethod
import stb.unique.StbUniqProvider

class QrAuthModule {

    fun createQrAuthMethod(
        appStorage: AppPreferences,
        authB2CService: AuthB2CService,
        b2CSessionManager: SessionManager2,
        qrAuthEndpointConfig: QrAuthEndpointConfig,
        gsonUtils: AppSettings
    ): QrAuthMethod {
        return QrAuthMethod(
            authB2CService,
            b2CSessionManager,
            appStorage,
            qrAuthEndpointConfig,
            gsonUtils
        )
    }

    fun getAuthDatabase(): StbUniqProvider {
        return StbUniqProvider.getInstance
    }
}

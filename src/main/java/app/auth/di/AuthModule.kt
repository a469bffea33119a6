/*
 * Builds the authentication object graph by hand: each provider method takes its dependencies as
 * parameters and returns a new instance, so the caller must create them in dependency order.
 * Preference stores come first, then the token store and AccessTokenManager, then the identity
 * providers, request creator and captcha client, and the Authenticator last. Two providers return
 * separately named SharedPreferences-backed stores, one for API answers and one for the session,
 * and which of them reaches ApiAnswerCache or the token store is decided by the caller.
 */
package app.auth.di

import android.app.Application
import android.content.Context
import app.auth.identity.DeviceIdentityProvider
import app.auth.identity.MacProvider
import app.auth.identity.SystemInfoProvider
import app.storage.ApiAnswerCache
import app.storage.AuthPreferences
import com.lorranix.core.AuthConfig
import com.lorranix.core.EndpointConfig
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.omegatv.auth.di.AuthDatabase
import com.lorranix.omegatv.auth.domain.AuthRequestCreator
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatv.auth.domain.internal.AccessToken
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager
import com.lorranix.omegatv.auth.domain.recaptcha.CaptchaClient
import prefs.PreferenceValue
import prefs.PreferencesStore
import prefs.SharedPreferencesStore
import stb.unique.StbUniqProvider
import schedulers.SchedulerProvider

class AuthModule {

    /**
     * Token persistence is split between the preference value and the database, and the manager
     * receives both.
     */
    fun provideAccessTokenManager(preferenceStoreStrategy: PreferenceValue<AccessToken>, authDatabase: AuthDatabase) =
        AccessTokenManager(preferenceStoreStrategy, authDatabase)

    /**
     * Any PreferencesStore is accepted, so which named store backs the cache depends on what the
     * caller passes.
     */
    fun provideApiAnswerCache(preferenceStore: PreferencesStore) = ApiAnswerCache(preferenceStore)

    /**
     * JvmName keeps a plain JVM method name for this internal function, which Kotlin would
     * otherwise mangle with the module name; the same holds for the other internal providers
     * below.
     */
    @JvmName("provideAuthRequestCreator")
    internal fun provideAuthRequestCreator(authConfig: AuthConfig, retrofitClientChanger: AuthServiceFactory,
                                  deviceIdentifierProvider: DeviceIdentityProvider,
                                  userAgentProvider: SystemInfoProvider,
                                  accessTokenManager: AccessTokenManager,
                                  stbUniqProvider: StbUniqProvider, macProvider: MacProvider,
                                  authPreferences: AuthPreferences, endpointConfig: EndpointConfig,
                                  captchaClient: CaptchaClient, schedulerProvider: SchedulerProvider) =
        AuthRequestCreator(authConfig, retrofitClientChanger, deviceIdentifierProvider, userAgentProvider, accessTokenManager, stbUniqProvider, macProvider, authPreferences, endpointConfig, captchaClient, schedulerProvider)

    @JvmName("provideDeviceIdentifierProvider")
    internal fun provideDeviceIdentifierProvider(context: Context, authConfig: AuthConfig, macProvider: MacProvider, authPreferences: AuthPreferences) =
        DeviceIdentityProvider(context, authConfig, macProvider, authPreferences)

    /**
     * Uses a fixed file name that differs from sessionPreferencesName, so the two stores are named
     * apart.
     */
    fun provideApiPreferenceStore(context: Context): PreferencesStore =
        SharedPreferencesStore(context, "OmegaApiAnswerStore")

    fun provideSessionPreferenceStore(context: Context): PreferencesStore = SharedPreferencesStore(context, sessionPreferencesName)

    @JvmName("provideAuthPreferences")
    internal fun provideAuthPreferences(context: Context) = AuthPreferences(context)

    /**
     * The Authenticator constructor takes apiAnswerCache before authRequestCreator, unlike this
     * method's parameter order, so keep the arguments matched when editing.
     */
    fun provideAuthenticator(
        schedulerProvider: SchedulerProvider,
        accessTokenManager: AccessTokenManager,
        authRequestCreator: AuthRequestCreator,
        authConfig: AuthConfig,
        apiAnswerCache: ApiAnswerCache,
        db: AuthDatabase,
        loggerManager: LoggerManager
    ) = Authenticator(
        schedulerProvider, accessTokenManager, apiAnswerCache, authRequestCreator,
        authConfig, db, loggerManager)

    fun provideMacProvider(context: Context) = MacProvider(context)

    /**
     * Keeps the AccessToken under the key "token" in the given store; AccessToken.Serializer
     * converts between the object and its stored form.
     */
    fun provideAccessTokenStore(preferenceStore: PreferencesStore) =
        PreferenceValue(preferenceStore, AccessToken.Serializer(), accessTokenKey)

    /**
     * Passes the application context, not the caller's Context, so a shorter-lived context such as
     * an Activity is not handed to the client; the cast fails if applicationContext is not an
     * Application.
     */
    fun provideCaptchaClient(context: Context, authConfig: AuthConfig,
                             userAgentProvider: SystemInfoProvider,
                             accessTokenManager: AccessTokenManager,
                             retrofitClientChanger: AuthServiceFactory) =
        CaptchaClient(context.applicationContext as Application, authConfig, retrofitClientChanger, userAgentProvider, accessTokenManager)

    /**
     * Changing either value points the providers at a different preferences file or key, so data
     * saved under the old name would no longer be read.
     */
    companion object {
        private const val sessionPreferencesName = "SessionPreferences"
        private const val accessTokenKey = "token"
    }
}

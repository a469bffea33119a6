/*
 * Holds one user session's CDN config, user and client details, type and timeouts, and reports its
 * age and expiry from the moment it was created. SessionBuilder assembles instances and enforces
 * the required fields, and SessionSerializer turns a Session into JSON and back.
 */
package app.provider

import com.google.gson.Gson
import com.lorranix.core.CdnConfig
import com.lorranix.core.session.CompanyInfo
import com.lorranix.core.session.SessionType
import prefs.ValueSerializer

class Session(
    val contentHolder: CdnConfig,
    val userId: String,
    val lastSuccesfullUniq: String,
    private val clientIP: String?,
    private val companyInfo: CompanyInfo?,
    private val contentAccessTokenProvider: ReporterProvider,
    val sessionType: SessionType,
    val sessionTimeoutSeconds: Int,
    val displayTimeoutDays: Int,
) {

    /**
     * Captured in whole seconds when the instance is constructed; age and expiry are both measured
     * from this value.
     */
    private val createdAtSeconds = System.currentTimeMillis() / 1000

    fun getClientIp(): String? = clientIP

    /**
     * Not cached: each read asks the provider again, so the token can change during the session's
     * life.
     */
    val contentAccessToken: ContentAccessToken get() = contentAccessTokenProvider.get()

    fun getAgeSeconds(): Long = System.currentTimeMillis() / 1000 - createdAtSeconds

    /**
     * A timeout of zero disables expiry. Example: with sessionTimeoutSeconds 300, age 299 is still
     * live and age 300 is expired.
     */
    val isExpired: Boolean
        get() = sessionTimeoutSeconds != 0 && getAgeSeconds() >= sessionTimeoutSeconds

    class SessionBuilder {
        private var contentHolder: CdnConfig? = null
        private var userId: String? = null
        private var lastSuccessfulUniq: String? = null
        private var clientIP: String? = null
        private var companyInfo: CompanyInfo? = null
        private var contentAccessTokenProvider: ReporterProvider? = null
        /**
         * By default a session is FULL with zero timeouts, so it never expires unless a timeout is
         * set.
         */
        private var sessionTimeoutSeconds: Int = 0
        private var displayTimeoutDays: Int = 0
        private var sessionType: SessionType = SessionType.FULL

        fun setContentHolder(contentHolder: CdnConfig) = apply {
            this.contentHolder = contentHolder
        }

        fun setUserId(userId: String) = apply { this.userId = userId }

        fun setLastSuccessfulUniq(uniq: String?) = apply { this.lastSuccessfulUniq = uniq }

        fun setClientIp(clientIP: String?) = apply { this.clientIP = clientIP }

        fun setCompanyInfo(companyInfo: CompanyInfo?) = apply { this.companyInfo = companyInfo }

        fun setContentAccessTokenProvider(provider: ReporterProvider) =
            apply { this.contentAccessTokenProvider = provider }

        fun setSessionType(sessionType: SessionType) = apply { this.sessionType = sessionType }

        fun setSessionTimeoutSeconds(sessionTimeout: Int) = apply {
            this.sessionTimeoutSeconds = sessionTimeout
        }

        fun setDisplayTimeoutDays(displayTimeoutDays: Int) = apply {
            this.displayTimeoutDays = displayTimeoutDays
        }

        /**
         * Throws IllegalStateException unless content holder, user id and token provider were all
         * set, which the non-null asserts below depend on.
         */
        fun build(): Session {
            if (contentHolder == null || userId == null || contentAccessTokenProvider == null) {
                throw IllegalStateException("Not completed setup SessionBuilder")
            }
            // A missing lastSuccessfulUniq becomes an empty string, while client IP and company
            // info stay nullable.
            return Session(
                contentHolder!!,
                userId!!,
                lastSuccessfulUniq ?: "",
                clientIP,
                companyInfo,
                contentAccessTokenProvider!!,
                sessionType,
                sessionTimeoutSeconds,
                displayTimeoutDays,
            )
        }
    }

    class SessionSerializer : ValueSerializer<Session> {
        /**
         * Gson maps the Session's fields reflectively, so the JSON keys follow its field names.
         */
        private var gson = Gson()

        override fun deserialize(serialized: String): Session {
            return gson.fromJson(serialized, Session::class.java)
        }

        override fun serialize(session: Session): String {
            return gson.toJson(session)
        }
    }
}

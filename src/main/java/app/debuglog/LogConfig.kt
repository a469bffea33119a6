/*
 * Holds the logger's settings: which event flags and types are sent, the sending period in
 * seconds, the row limit, the base URL and a basic-auth login pair. Instances come from
 * createDefault or defaults, which both use the constructor defaults, or from Builder. The
 * short-named read-only properties return the same objects as the long-named constructor
 * properties.
 */
package app.debuglog

import com.lorranix.debuglogger.data.Event.EventFlag
import com.lorranix.debuglogger.data.Event.EventType

@Suppress("MemberVisibilityCanBePrivate")
class LogConfig private constructor(
    val sentOnlyByFlags: MutableList<EventFlag> = mutableListOf(EventFlag.ERROR), // часть тегов в списке
    val sentOnlyByType: MutableList<EventType> = mutableListOf(), // часть тегов в списке

    val periodSendingEventSec: Long = defaultPeriodSec, // периодичность отправки в секундах
    val maxCountEventRowsDb: Int = defaultMaxRows, // ограничение количества строк

    var loggerBaseUrl: String = defaultBaseUrl, // базовый УРЛ для отправки
    var basicAuthorizationUserPassword: Pair<String, String> = defaultLogin to defaultPassword, // заголовок
) {

    /*
     * The names the logger module reads these settings by.
     */
    val flags: MutableList<EventFlag>
        get() = sentOnlyByFlags

    val types: MutableList<EventType>
        get() = sentOnlyByType

    val periodSec: Long
        get() = periodSendingEventSec

    val maxRows: Int
        get() = maxCountEventRowsDb

    val baseUrl: String
        get() = loggerBaseUrl

    /**
     * Declared nullable, but it always returns the non-null pair.
     */
    val basicAuth: Pair<String, String>?
        get() = basicAuthorizationUserPassword

    /**
     * Builder класса LogConfig
     */
    class Builder {
        private val flags: MutableList<EventFlag> = mutableListOf()
        private val types: MutableList<EventType> = mutableListOf()
        private var periodSec: Long = defaultPeriodSec
        private var maxRows: Int = defaultMaxRows
        private var baseUrl: String = defaultBaseUrl
        private var basicAuth: Pair<String, String> = defaultLogin to defaultPassword

        fun setPeriodSec(periodSec: Long) = apply { this.periodSec = periodSec }

        fun setMaxRows(maxRows: Int) = apply { this.maxRows = maxRows }

        fun addFlag(flag: EventFlag) = apply { flags.add(flag) }

        /**
         * Builder starts with an empty flag list, unlike the constructor default, which holds
         * ERROR. Types, base URL and credentials are always passed at their defaults, since
         * Builder offers no setters for them.
         */
        fun build() = LogConfig(flags, types, periodSec, maxRows, baseUrl, basicAuth)
    }

    companion object {
        /**
         * 15 × 60 = 900 seconds.
         */
        val defaultPeriodSec = 15L * 60L // 15 мин
        val defaultMaxRows = 100
        val defaultLogin = "LOG_USER_PLACEHOLDER"
        val defaultPassword = "LOG_PASSWORD_PLACEHOLDER"

        private val defaultBaseUrl = "http://logs.example:3100/"

        fun createDefault() = LogConfig()

        fun defaults() = createDefault()
    }
}

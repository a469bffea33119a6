/*
 * Loads the stored events still to be sent and keeps those whose type and flag the settings allow.
 */
package com.lorranix.debuglogger.service

import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.db.LoggerRepository
import app.debuglog.LogConfig
import io.reactivex.Single

class FilterLoggerEvent(
    val repository: LoggerRepository,
    private val loggerSettings: LogConfig
) {

    /**
     * Empty types accepts every type, but flags has no such case: with empty flags, no event
     * passes.
     */
    fun checkNeedSend(event: Event): Boolean {
        val okType =
            if (loggerSettings.types.isNotEmpty())
                loggerSettings.types.contains(event.type)
            else
                true
        val okFlag = loggerSettings.flags.contains(event.flag)
        return okType && okFlag
    }

    fun events(): Single<MutableList<Event>> {
        return repository.getNotSendingCount()
            .flatMap { repository.getAllByTimeInterval(it) }
            .toObservable()
            .flatMapIterable { it }
            .filter(::checkNeedSend)
            .toList()
    }
}

package com.lorranix.ngtv.di.application

import app.debuglog.HttpLogInterceptor
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

open class FilteredLoggingInterceptor(
    private val loggerInterceptor: HttpLogInterceptor,
    private val filters: UrlFilters?
) : Interceptor {

    /**
     * The request is sent once: a failure of the call is passed on, and the logger itself keeps
     * its own errors from the call.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Requests whose URL matches a filter are passed on without logging
        return if (filters.shouldIntercept(request.url)) {
            chain.proceed(request)
        } else loggerInterceptor.intercept(chain)
    }

    class UrlFilters private constructor(
        private val listRegexFilters: List<Regex>
    ) {

        /**
         * An empty filter list matches nothing. containsMatchIn accepts a match anywhere in the
         * URL, not only across the whole string.
         */
        fun matches(url: String) = listRegexFilters.isNotEmpty() && listRegexFilters.find { it.containsMatchIn(url) } != null

        class Builder {
            private val regexes: MutableList<Regex> = mutableListOf()

            fun addFilter(reqEx: Regex) = this.apply { regexes.add(reqEx) }

            fun build() = UrlFilters(regexes)
        }
    }

    companion object {
        /**
         * Null filters exclude nothing, so every request goes through the logger.
         */
        fun UrlFilters?.shouldIntercept(url: HttpUrl) = this?.matches(url.toString()) ?: false
    }

}

package com.lorranix.debuglogger.di

import app.debuglog.LogConfig
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

// Adds basic auth credentials to the request when they are configured.
internal class AuthInterceptor(private val loggerSettings: LogConfig) : Authenticator {
    /**
     * OkHttp retries with the returned request; null ends the retries, without credentials or when
     * these were already sent and refused.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        loggerSettings.basicAuth?.let {
            val credential = Credentials.basic(it.first, it.second)
            if (response.request.header("Authorization") == credential) return null
            return response.request.newBuilder()
                .header("Authorization", credential)
                .build()
        }
        return null
    }
}

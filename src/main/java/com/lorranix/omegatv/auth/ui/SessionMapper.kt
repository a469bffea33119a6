/*
 * Builds the app Session from an authenticated TVSession. createSession settles the last
 * successful uniq, possibly from the auth database. buildSession then assembles the Session,
 * taking the content source from buildSource and attaching an AuthHeaderProvider bound to the
 * device uniq and token.
 */
package com.lorranix.omegatv.auth.ui

import app.auth.identity.SystemInfoProvider
import app.provider.Session
import com.lorranix.core.AuthConfig
import com.lorranix.core.CdnConfig
import com.lorranix.core.SourceType
import com.lorranix.core.session.SessionType
import com.lorranix.omegatv.auth.di.AuthDatabase
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.domain.model.TypePromo

object SessionMapper {
    private fun buildSession(
        tvSession: TVSession,
        authConfig: AuthConfig,
        lastUniq: String,
        userAgentProvider: SystemInfoProvider
    ): Session {
        return Session
            .SessionBuilder()
            .setContentHolder(
                buildSource(tvSession, authConfig)
            )
            .setUserId(tvSession.uniqDevice)
            .setLastSuccessfulUniq(lastUniq)
            .setClientIp(tvSession.clientIP)
            .setCompanyInfo(tvSession.companyInfo)
            .setContentAccessTokenProvider(
                AuthHeaderProvider(
                    tvSession.uniqDevice,
                    tvSession.token,
                    userAgentProvider
                )
            ).apply {
                // Without a promo none of the type or timeout setters runs, so the builder keeps
                // its defaults. BIG maps to BIG_PROMO, PAUSED to PAUSED and any other type to
                // SMALL_PROMO.
                tvSession.promo?.let {
                    val sessionType = when (it.type) {
                        TypePromo.BIG -> SessionType.BIG_PROMO
                        TypePromo.PAUSED -> SessionType.PAUSED
                        else -> SessionType.SMALL_PROMO
                    }
                    setSessionType(sessionType)
                    setSessionTimeoutSeconds(it.intervalShowMessage)
                    setDisplayTimeoutDays(it.daysLeft)
                }
            }.build()
    }

    private fun buildSource(tvSession: TVSession, authConfig: AuthConfig): CdnConfig {
        var playlistUrl = tvSession.dataSource.playlistUrl
        var epgUrl = tvSession.dataSource.epgUrl
        val cdnUrl = tvSession.dataSource.customCdn
        val timeshiftStaticUrl = tvSession.dataSource.timeshiftCdn
        if (authConfig.forceUseCustomCdn) {
            if (cdnUrl != null) {
                // Replace the scheme and host of each url with the custom CDN
                playlistUrl = playlistUrl.replace("(https?://).*?(?=/)".toRegex(), cdnUrl)
                epgUrl = epgUrl.replace("(https?://).*?(?=/)".toRegex(), cdnUrl)
            }
        }
        // A missing custom CDN becomes an empty cdnUrl, a missing timeshift CDN falls back to a
        // fixed default, and the archive base url stays null without archive data.
        return CdnConfig(
            url = playlistUrl,
            epgUrl = epgUrl,
            playlistToken = tvSession.dataSource.playlistToken,
            cdnUrl = cdnUrl ?: "",
            timeshiftCdn = timeshiftStaticUrl ?: "https://cdnua04.hls.tv/",
            sourceType = SourceType.DEFAULT,
            timeshiftArchiveBaseUrl = tvSession.archiveRenvoria?.baseUrl
        )
    }

    fun createSession(
        tvSession: TVSession,
        authDatabase: AuthDatabase,
        userAgentProvider: SystemInfoProvider,
        authConfig: AuthConfig
    ): Session {
        // Eight-character device ids fall back to the first stored uniq
        val uniqDevice =
            if (tvSession.uniqDevice.length == 8) {
                // blockingGet waits for the DAO query on the calling thread, so this path blocks
                // whoever calls createSession.
                val authList = authDatabase.getAuthDao().getAll().blockingGet()
                // An empty stored list yields the literal "FAILOVER" as the last uniq; the user id
                // still comes from tvSession.uniqDevice.
                val failoverState = authList != null && authList.isEmpty()
                if (failoverState) "FAILOVER" else authList!![0].uniq
            } else tvSession.uniqDevice
        return buildSession(tvSession, authConfig, uniqDevice, userAgentProvider)
    }
}

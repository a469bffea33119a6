package com.lorranix.omegatv.auth.domain.model

import com.lorranix.core.session.CompanyInfo
import com.lorranix.omegatv.auth.data.api.response.ArchiveRenvoria

/**
 * Сессия устройства, полученная при успешной авторизации. Built by Authenticator from the auth
 * answer, kept as Gson JSON by AppSettings, and turned into the app-wide Session by SessionMapper.
 * @property uniqDevice уникальный идентификатор устройства; SessionMapper swaps an eight-character
 *   uniq for the last stored one
 * @property clientIP IP-адрес клиента, как его видит сервер
 * @property companyInfo компания-партнёр, к которой привязано устройство
 * @property token токен доступа к контенту
 * @property promo промо-период, null when the device has none
 * @property dataSource адреса плейлиста, EPG и CDN
 * @property archiveRenvoria доступ к архиву, null when not granted
 */
data class TVSession(
    val uniqDevice: String,
    val clientIP: String?,
    val companyInfo: CompanyInfo?,
    val token: String,
    val promo: PromoPeriod?,
    val dataSource: DataSource,
    val archiveRenvoria: ArchiveRenvoria?
)

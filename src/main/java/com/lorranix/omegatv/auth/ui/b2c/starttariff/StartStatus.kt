package com.lorranix.omegatv.auth.ui.b2c.starttariff

/**
 * Which start message the start-tariff screen shows: the first start of a new user, or, for a
 * user of the legacy (mystery) service, the welcome-back message and then its details.
 */
enum class StartStatus {
    FIRST_ENTER,
    MYSTERY_FIRST,
    MYSTERY_INFO
}

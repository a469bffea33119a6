package com.lorranix.core.session

/**
 * Kind of access a session grants: full, or one of the promo states the auth server reports.
 */
enum class SessionType {
    FULL,
    BIG_PROMO,
    SMALL_PROMO,
    PAUSED
}

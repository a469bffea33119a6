package com.lorranix.ngtv.domain.epg

/**
 * How much guide the server gives, read from the EPG_MODE response header: CURRENT (1) only the
 * programme now on air, EXTENDED (2) the full guide with programme details. Unknown values give
 * CURRENT.
 */
enum class EpgMode(val value: Int) {
    CURRENT(1),
    EXTENDED(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): EpgMode = values().firstOrNull { it.value == value } ?: CURRENT
    }
}

package com.lorranix.omegatv.auth.misc

/**
 * Which hardware identifier the device hash is built from, in the order they are tried:
 * Ethernet MAC, then Wi-Fi MAC, then the advertising id. The ordinal is what is stored.
 */
enum class HashMode {
    UNDEFINED,
    ETH_MAC,
    WIFI_MAC,
    AD_ID
}

package com.lorranix.core

/**
 * Origin of the playlist and the programme guide. DEFAULT is the operator's own source from the
 * session; the other three are loaded through the custom playlist and guide providers.
 */
enum class SourceType {
    DEFAULT,
    CUSTOM,
    OPERATOR,
    FIRMWARE
}

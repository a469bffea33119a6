package com.lorranix.ngtv.exoplayer.video

/**
 * How the video is fitted into the player. value is the number stored per channel
 * (ChannelItem.aspectRatio, the channel and Renvoria tables) and equals the ordinal, so the
 * constants must keep this order; the aspect button cycles through them in the same order.
 * 0, the default of a new channel, is HORIZONTAL.
 */
enum class AspectRatio(val value: Int) {
    HORIZONTAL(0),
    VERTICAL(1),
    FIT(2),
    ORIGINAL(3),
    ASPECT_RATIO_16_9(4),
    ASPECT_RATIO_4_3(5);

    companion object {
        /**
         * A stored value that matches no constant falls back to HORIZONTAL.
         */
        @JvmStatic
        fun fromValue(value: Int): AspectRatio = values().firstOrNull { it.value == value } ?: HORIZONTAL
    }
}

package ma

import tv.hls.omegatv.box.R

/**
 * The favourites-and-devices page of the guide for a single sign-in mode (B2B, or B2C only).
 */
class DefaultSlideLayout : SlideLayout(R.layout.tutorial_favorite_devices)

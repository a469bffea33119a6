package ma

import tv.hls.omegatv.box.R

/**
 * The favourites-and-devices page of the guide for a build that offers both sign-in modes, shown
 * while the account (B2C) mode is on: it also tells where devices of the account are managed.
 */
class OmegaBothSlideLayout : SlideLayout(R.layout.tutorial_favorite_devices_both)

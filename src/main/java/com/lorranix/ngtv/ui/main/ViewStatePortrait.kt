/*
 * Lists the portrait screen states, each tied to the resource id of its bottom navigation button.
 */
package com.lorranix.ngtv.ui.main

import tv.hls.omegatv.box.R

enum class ViewStatePortrait(val bottomNavButtonId: Int) {
    TV(R.id.bottom_menu_tv),
    FILM_ON_TV(R.id.bottom_menu_mediateka),
    TARRIFS(R.id.bottom_menu_tariffs),
    KINOPZAL(R.id.bottom_menu_renvoria),
    MAIN_MENU(R.id.bottom_menu_menu),
}

package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import android.view.View
import android.widget.TextView
import app.ui.binding.CountryListBinding
import tv.hls.omegatv.box.R

/*
 * Views of fragment_device_manager that DeviceManagerFragment reaches through its
 * CountryListBinding: the warning title and description are the binding's title and subtitle
 * texts; the change-phone button is looked up in the layout that holds the list.
 */

val CountryListBinding.tvTitleWarning: TextView?
    get() = titleText

val CountryListBinding.tvWarningDescription: TextView?
    get() = subtitleText

val CountryListBinding.btnChangePhone: View?
    get() = (countryList.parent as? View)?.findViewById(R.id.btnChangePhone)

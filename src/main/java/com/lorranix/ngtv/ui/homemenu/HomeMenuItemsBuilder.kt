/*
 * Builds the ordered list of home-menu entries, each an icon, a title and the fragment class to
 * open, from the auth configuration, the sources configuration and the device MAC address. Two
 * branches exist: one for the combined or B2C-only setups and one for all others, and About is the
 * last entry in every case. Each call builds a new list; both accessors simply delegate to the
 * builder.
 */
package com.lorranix.ngtv.ui.homemenu

import android.content.Context
import app.feature.FeatureChecker
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.ngtv.ui.homemenu.about.AboutAppFragment
import com.lorranix.ngtv.ui.homemenu.devices.DevicesFragment
import com.lorranix.ngtv.ui.homemenu.item.MenuItem2
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment
import com.lorranix.ngtv.ui.homemenu.payment.PaymentFragment
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor
import com.lorranix.ngtv.ui.homemenu.tariff.TariffFragment
import sources.SourcesFragment
import tv.hls.omegatv.box.R

class HomeMenuItemsBuilder(
    private val authConfig: AuthConfig,
    private val sourceConfig: SourcesConfig,
    private val settingsInteractor: SettingsInteractor,
    private val featuresManager: FeatureChecker,
    private val context: Context
) {

    /**
     * The result is rebuilt on every call, so changes to the config or MAC address show at the
     * next call, and each caller gets its own mutable list.
     */
    fun buildMenuItems(): ArrayList<MenuItem2> {
        val inflater = ArrayList<MenuItem2>()
        //Тут логика в зависимости от конфига тсп, свой набор пунктов меню
        if (authConfig.isOmegaBoth || authConfig.isOnlyB2C) {
            // The full six-entry menu needs a B2C flag and a MAC lookup that did not return
            // "FAILOVER"; for example, isOnlyB2C true with MAC "FAILOVER" falls to the three-entry
            // list below.
            if((authConfig.isOmegaB2C || authConfig.isOnlyB2C) && settingsInteractor.getMacAddress() != "FAILOVER") {
                inflater.add(MenuItem2(R.drawable.ic_homemenu_parents_control,R.string.parent_control, SettingParentalControlFragment::class.java))
                inflater.add(MenuItem2(R.drawable.ic_homemenu_payment,R.string.payment,PaymentFragment::class.java))
                inflater.add(MenuItem2(R.drawable.ic_homemenu_tariffs,R.string.tariffs,TariffFragment::class.java))
                inflater.add(MenuItem2(R.drawable.ic_homemenu_settings,R.string.settings,SettingsFragment::class.java))
                inflater.add(MenuItem2(R.drawable.ic_homemenu_devices,R.string.devices,DevicesFragment::class.java))
                inflater.add(MenuItem2(R.drawable.ic_homemenu_about,R.string.about_app,AboutAppFragment::class.java))
            } else{
                // The reduced menu uses the same drawables as the non-B2C branch rather than the
                // ic_homemenu_ set.
                inflater.add(MenuItem2(R.drawable.ic_smiling_baby, R.string.parent_control, SettingParentalControlFragment::class.java))
                inflater.add(MenuItem2(R.drawable.ic_settings, R.string.settings, SettingsFragment::class.java))
                inflater.add(MenuItem2(R.drawable.ic_info, R.string.about_app, AboutAppFragment::class.java))

            }
        } else {
            // isEnableB2C is read twice: here it adds Devices and Payment, and below it removes
            // Settings. For example, enabled with sources gives Devices, Payment, Parental
            // control, Sources, About; disabled without sources gives Parental control, Settings,
            // About.
            if (authConfig.isEnableB2C) {
                inflater.add(
                    MenuItem2(
                        R.drawable.ic_mobile_phone_and_computer_screen,
                        R.string.devices,
                        DevicesFragment::class.java
                    )
                )
                inflater.add(
                    MenuItem2(
                        R.drawable.ic_payment,
                        R.string.payment,
                        PaymentFragment::class.java
                    )
                )
            }
            inflater.add(
                MenuItem2(
                    R.drawable.ic_smiling_baby,
                    R.string.parent_control,
                    SettingParentalControlFragment::class.java
                )
            )
            // Sources appears only when the config reports at least one source, always right after
            // Parental control.
            if (sourceConfig.hasSources()) {
                inflater.add(
                    MenuItem2(
                        R.drawable.ic_sources,
                        R.string.sources,
                        SourcesFragment::class.java
                    )
                )
            }


            if (!authConfig.isEnableB2C) {
                inflater.add(
                    MenuItem2(
                        R.drawable.ic_settings,
                        R.string.settings,
                        SettingsFragment::class.java
                    )
                )
            }
            inflater.add(
                MenuItem2(
                    R.drawable.ic_info,
                    R.string.about_app,
                    AboutAppFragment::class.java
                )
            )

        }
        return inflater
    }

    /**
     * Both accessors return the same contents; there is no filtering between "menu" and "all"
     * items.
     */
    fun getMenuItems() = buildMenuItems()
    fun getAllMenuItems(): ArrayList<MenuItem2> {
        return buildMenuItems()
    }
}

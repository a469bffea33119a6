package com.lorranix.omegatv.auth

import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.activity.GuideActivity
import com.lorranix.ngtv.ui.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.hls.omegatv.box.R

/** The device auth call's error answers, as Authenticator, ErrorMapper and the launcher screen read them. */
@RunWith(RobolectricTestRunner::class)
class DeviceAuthErrorsTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
    }

    @After
    fun stop() = driver.stop()

    /** With the stand-in's setting, the launch ends on a dialog that shows the text. */
    private fun launchShowsADialogWith(setting: Pair<String, String>, text: String) {
        driver.control("settings", setting)
        driver.launch()
        assertTrue(driver.runUntil { driver.dialog() != null })
        assertTrue(driver.texts().toString(), driver.texts().contains(text))
    }

    @Test
    fun closedAccessShowsTheRestrictedDialog() =
        launchShowsADialogWith("registration" to "closed", driver.app.getString(R.string.accountSuspendedMessage))

    @Test
    fun anAnswerWithoutAPlaylistShowsTheErrorDialog() =
        launchShowsADialogWith("playlist_url" to "none", driver.app.getString(R.string.buttonRetry))

    @Test
    fun updateRequiredShowsTheUpdateDialogThatOpensTheStorePage() {
        driver.control("settings", "min_version" to "99999999")
        driver.launch()
        // The auth host hands the outdated app back to the launcher screen, which offers the update.
        assertTrue(driver.runUntil { driver.dialog() != null && driver.foreground is AuthActivity })
        val title = driver.app.getString(R.string.dialog_update_app_critical_title, driver.app.getString(R.string.app_name))
        assertTrue(driver.texts().toString(), driver.texts().contains(title))
        // Update opens the app's store page.
        driver.click(driver.app.getString(R.string.update))
        assertEquals("market://details?id=tv.hls.omegatv.box", shadowOf(driver.app).nextStartedActivity?.dataString)
    }

    @Test
    fun hashModeErrorSwitchesTheModeAndAsksAgain() {
        driver.control("settings", "hash_mode" to "3")
        driver.launch()
        assertTrue(driver.runUntil { driver.foreground is GuideActivity })
        val modes = driver.requests("POST /v4/hlsclient/auth").map { Regex("hash_mode=(\\d)").find(it)!!.groupValues[1] }
        assertEquals("3", modes.last())
        assertTrue(modes.toString(), modes.size > 1 && modes.first() != "3")
    }
}

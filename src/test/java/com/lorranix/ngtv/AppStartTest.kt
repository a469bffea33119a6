package com.lorranix.ngtv

import android.content.Intent
import android.net.Uri
import com.lorranix.ngtv.ui.activity.GuideActivity
import com.lorranix.ngtv.ui.auth.AuthActivity
import com.lorranix.ngtv.ui.main.PlaybackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start and device authorization: App from the manifest, the launcher's AuthActivity, the captcha
 * config, the device auth call at the stand-in, and the session that takes the app on to the first-run guide; a playlist
 * file opened with the app.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun launcherAuthorizesTheDeviceAtTheStandInAndGoesOnToTheGuide() {
        assertTrue(driver.app is App)
        val launcher = driver.app.packageManager.getLaunchIntentForPackage(driver.app.packageName)!!
        assertEquals(AuthActivity::class.java.name, launcher.component!!.className)
        driver.launch(launcher)

        assertTrue("no guide: ${driver.server.requests()}", driver.runUntil { driver.foreground is GuideActivity })
        assertTrue(driver.requests("GET /v4/hlsclient/").any { it.contains("config.json") })
        val request = driver.requests("POST /v4/hlsclient/auth").single()
        listOf("sn=", "version=", "model=", "platform=", "hash=", "hash_mode=").forEach {
            assertTrue("$it missing in $request", request.contains(it))
        }
        // The stand-in's captcha is off: the request goes without a captcha token.
        assertFalse(request, request.contains("captcha_token"))
    }

    @Test
    fun aPlaylistFileOpenedWithTheAppIsHandedToTheLiveScreen() {
        driver.skipGuide()
        val file = Uri.fromFile(File(driver.app.filesDir, "channels.m3u"))
        driver.launch(Intent(Intent.ACTION_VIEW, file, driver.app, AuthActivity::class.java))

        // After the device check, the live screen's presenter keeps the file's path: the app goes no further, as
        // its sources config turns external sources off.
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity })
        val presenter = (driver.foreground as PlaybackActivity).presenter
        assertEquals(file.toString(), presenter.javaClass.getDeclaredField("filePath").apply { isAccessible = true }.get(presenter))
    }
}

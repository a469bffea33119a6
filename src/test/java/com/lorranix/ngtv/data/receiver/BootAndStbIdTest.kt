package com.lorranix.ngtv.data.receiver

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.preference.PreferenceManager
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stb.unique.StbUniqCache

/** Start on boot and the STB id, through the receivers the manifest registers. */
@RunWith(RobolectricTestRunner::class)
class BootAndStbIdTest {

    private val driver = AppDriver()
    private val app = driver.app

    @Before
    fun start() {
        driver.start()
    }

    @After
    fun stop() = driver.stop()

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootOpensTheAppOnlyWhenAutostartIsOn() {
        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(app).nextStartedActivity)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("start_after_boot_enabled", true).commit()
        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun stbIdIsStoredCarriedByTheAuthRequestAndCleared() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.lorranix.service" })
        broadcast(Intent("com.lorranix.intent.action.UN").putExtra("UN", "STB-0042"))

        driver.launch()
        assertTrue(driver.runUntil { driver.requests("POST /v4/hlsclient/auth").isNotEmpty() })
        assertTrue(driver.requests("POST /v4/hlsclient/auth").single().contains("stb_uniq=STB-0042"))

        broadcast(Intent("com.lorranix.intent.action.UNR"))
        assertNull(StbUniqCache(app).getStbUniq())
    }
}

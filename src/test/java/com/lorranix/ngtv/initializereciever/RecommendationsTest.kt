package com.lorranix.ngtv.initializereciever

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.media.tv.TvContract
import android.net.Uri
import com.lorranix.ngtv.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.TvProviderStandIn
import tv.hls.omegatv.box.R

/** TV home-screen channels: after sign-in on an Android TV, the app keeps its preview channels filled from the Mediateka. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-dpad")
class RecommendationsTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
        // An Android TV: television mode and the system's TV provider.
        shadowOf(driver.app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        Robolectric.buildContentProvider(TvProviderStandIn::class.java).create(TvContract.AUTHORITY)
    }

    @After
    fun stop() = driver.stop()

    private fun rows(uri: Uri, column: String): List<String?> =
        driver.app.contentResolver.query(uri, null, null, null, null)!!.use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(cursor.getColumnIndexOrThrow(column))) }
        }

    @Test
    fun previewChannelsHoldTheTopProgrammesWhichOpenTheApp() {
        assertTrue(driver.launchUntilPlaying())

        val names = listOf(R.string.mediateka_name, R.string.app_name).map { driver.app.getString(it) }
        assertTrue(driver.runUntil { rows(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME).containsAll(names) })
        // The top programmes of the Mediateka's genre 4, by rating.
        assertTrue(driver.runUntil { rows(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_TITLE).contains("Coast Stories") })

        // The programme's intent opens the app on its details.
        val programme = rows(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_TITLE).indexOf("Coast Stories")
        val intent = Intent.parseUri(rows(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_INTENT_URI)[programme]!!, Intent.URI_INTENT_SCHEME)
        assertEquals(driver.app.packageName, intent.`package` ?: intent.component?.packageName)
        assertTrue(driver.requests("GET /v1/catalog/detail/4").isEmpty())
        driver.launch(intent)
        assertTrue(driver.runUntil { driver.requests("GET /v1/catalog/detail/4").isNotEmpty() })
    }
}

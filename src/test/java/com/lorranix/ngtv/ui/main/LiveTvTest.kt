package com.lorranix.ngtv.ui.main

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.KeyEvent
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.domain.exceptions.nonfatal.DefaultPlaylistDownloadException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaCodecList
import tv.hls.omegatv.box.R

/** Live TV: the playlist from the stand-in, the channel played, zapping, channel by number, the aspect and the tracks kept per channel, the track selector of a stream with no playable video, the playlist's errors, the promo banner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LiveTvTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    private fun playing(channel: String) = driver.runUntil(15) { driver.lastStream() == channel }

    @Test
    fun channelsPlayZapAndAreChosenByNumber() {
        driver.launch()
        assertTrue(playing("1"))
        assertTrue(driver.foreground is PlaybackActivity)
        // The first start shows what is new in this version; back closes it.
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(playing("3"))
        assertTrue(driver.texts().toString(), driver.texts().contains("3. Kids Three"))

        // Typing a key code picks its channel once the selector closes.
        driver.press(KeyEvent.KEYCODE_2)
        assertTrue(playing("2"))
        // And so does the next one, typed after the selector closed.
        driver.press(KeyEvent.KEYCODE_3)
        assertTrue(playing("3"))
    }

    @Test
    fun unpaidServiceAndForeignAddressShowTheirDialogs() {
        driver.launch()
        assertTrue(playing("1"))
        val hash = driver.deviceHash()

        driver.control("device", "hash" to hash, "state" to "unpaid")
        driver.launch()
        val unpaid = driver.app.getString(R.string.service_unavailable_contact_to_provider)
        assertTrue(driver.runUntil { driver.dialog() != null && driver.texts().contains(unpaid) })
        // The failed download is reported to crash reporting as a non-fatal.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.throwable is DefaultPlaylistDownloadException })

        driver.control("device", "hash" to hash, "state" to "foreign_ip")
        driver.launch()
        val foreign = driver.app.getString(R.string.error_incorrect_ip, "127.0.0.1")
        assertTrue(driver.texts().toString(), driver.runUntil { driver.dialog() != null && driver.texts().contains(foreign) })
    }

    @Test
    fun promoSessionShowsItsBannerWithTheDaysLeft() {
        driver.control("settings", "promo_type" to "big", "promo_interval" to "3600", "promo_days" to "5")
        driver.launch()
        val watchPromo = driver.app.getString(R.string.watchPromo)
        assertTrue(driver.runUntil { driver.dialog() != null && driver.texts().contains(watchPromo) })
        driver.click(watchPromo)
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity })
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        val daysLeft = driver.app.resources.getQuantityString(R.plurals.endOfPromoMode, 5, 5)
        assertTrue(driver.runUntil { driver.texts().contains(daysLeft) })
    }

    @Test
    fun aspectChosenForAChannelIsKeptForIt() {
        driver.launch()
        assertTrue(playing("1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        val player = driver.foreground.findViewById<StyledPlayerView>(R.id.player_view)
        val standard = player.resizeMode

        // OK shows the playback panel; its aspect button moves the channel on to the next aspect.
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.foreground.findViewById<View>(R.id.playback_view_btn_aspect).performClick())
        val chosen = player.resizeMode
        assertNotEquals(standard, chosen)
        driver.press(KeyEvent.KEYCODE_BACK)

        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(playing("3"))
        assertTrue(driver.runUntil { player.resizeMode == standard })
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(playing("1"))
        assertTrue(driver.runUntil { player.resizeMode == chosen })
    }

    @Test
    fun audioAndVideoTracksAreListedAndTheChoiceIsKeptForTheChannel() {
        // The device's decoders (Robolectric lists none): AAC, and H.264 up to 1080p.
        ShadowMediaCodecList.addCodec(decoder(MediaFormat.createAudioFormat("audio/mp4a-latm", 48_000, 2)))
        val avc = listOf(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh)
            .map { CodecProfileLevel().apply { profile = it; level = CodecProfileLevel.AVCLevel42 } }
        ShadowMediaCodecList.addCodec(decoder(MediaFormat.createVideoFormat("video/avc", 1920, 1080)) {
            setProfileLevels(avc.toTypedArray())
            setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
        })
        driver.launch()
        assertTrue(playing("1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        // The panel's settings button opens the selector once the player reads the tracks: the stream's two
        // qualities and two languages, Ukrainian playing. Each choice is stored for the channel.
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val settings = driver.foreground.findViewById<View>(R.id.playback_bt_settings)
        val player = driver.foreground.findViewById<StyledPlayerView>(R.id.player_view).player as ExoPlayer
        assertTrue(driver.runUntil { settings.isEnabled && player.videoFormat != null && player.audioFormat != null })
        fun choose(track: String) {
            assertTrue(settings.performClick())
            driver.runUntil(1) { false }
            val selector = shadowOf(driver.app).latestPopupWindow.contentView
            assertEquals(listOf("1024 × 576, 0.80 Mbps", "1280 × 720, 2.50 Mbps", "Ukrainian", "English"),
                driver.texts(selector).filter { it.contains("×") || it.endsWith("ian") || it.endsWith("ish") })
            driver.click(track, selector)
        }
        choose("English")
        assertTrue(driver.runUntil { player.audioFormat?.language == "en" })
        choose("1280 × 720, 2.50 Mbps")
        assertTrue(driver.runUntil { driver.database { db ->
            db.rawQuery("SELECT preferAudioLang, preferVideoHeightMax FROM metadata_channel WHERE channel_id = 1", null)
                .use { it.moveToFirst() && it.getString(0) == "en" && it.getInt(1) == 720 } } })

        // Back on the channel after another one, its language plays again.
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(playing("3"))
        val english = driver.requests("GET /hls/1/audio_en.m3u8").size
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(driver.runUntil { driver.requests("GET /hls/1/audio_en.m3u8").size > english })
    }

    @Test
    fun onAStreamWhoseVideoTheDeviceCannotPlayTheSelectorStillOffersItsLanguages() {
        playChannel1OnAnAacOnlyDevice()

        // OK shows the panel on its next-channel button; right twice reaches the settings button, and OK opens it.
        listOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            .forEach { driver.press(it) }
        driver.runUntil(1) { false }
        val selector = shadowOf(driver.app).latestPopupWindow.contentView
        assertTrue(driver.texts(selector).toString(), driver.texts(selector).containsAll(listOf("Ukrainian", "English")))
    }

    @Test
    fun whenThePlayingLanguageFailsTheOthersAreOfferedAndTheRemoteClosesTheChoice() {
        playChannel1OnAnAacOnlyDevice()

        // Ukrainian's playlist answers 510: the app offers the languages; left past the list closes the choice.
        driver.control("settings", "audio_gone" to "uk")
        val unavailable = driver.app.getString(R.string.dialog_msg_audio_track_is_unavailable)
        assertTrue(driver.runUntil(60) { driver.texts().contains(unavailable) })
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Ukrainian", "English")))
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(driver.texts().toString(), driver.runUntil(2) { unavailable !in driver.texts() })
    }

    /** Channel 1 playing on a device that decodes AAC only: the player reads the audio tracks and no video track. */
    private fun playChannel1OnAnAacOnlyDevice() {
        ShadowMediaCodecList.addCodec(decoder(MediaFormat.createAudioFormat("audio/mp4a-latm", 48_000, 2)))
        driver.launch()
        assertTrue(playing("1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        val player = driver.foreground.findViewById<StyledPlayerView>(R.id.player_view).player as ExoPlayer
        assertTrue(driver.runUntil { player.audioFormat != null })
    }

    /** A decoder that the device lists for the format. */
    private fun decoder(format: MediaFormat, capabilities: MediaCodecInfoBuilder.CodecCapabilitiesBuilder.() -> Unit = {}) =
        MediaCodecInfoBuilder.newBuilder().setName("decoder." + format.getString(MediaFormat.KEY_MIME)).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).apply(capabilities).build()
        ).build()
}

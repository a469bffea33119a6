package com.lorranix.ngtv

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.prefs2.AppPreferences
import app.whatsnew.WhatNewDialog
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.ngtv.exoplayer.VideoView
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.di.AuthDatabase
import extensions.sha256Hex
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import stb.unique.StbUniqProvider
import tv.hls.omegatv.box.R

/**
 * Runs the app for the job tests as a device would: the stand-in server, the launcher, each started
 * activity followed, and a finished one handing its result to the one below, as the system does.
 */
class AppDriver {

    val server = StandInServer(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"))
    val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayDeque<ActivityController<out Activity>>()

    private companion object {
        val DIRECTIONS = mapOf(
            KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT,
        )
    }

    val foreground: Activity get() = stack.last().get()

    /** Some screen of the app is still open. */
    val isRunning: Boolean get() = stack.isNotEmpty()

    fun start(): AppDriver {
        server.start()
        // A new process has no debug logger, app storage, auth database or STB id provider yet (its content providers
        // and work manager TestApp makes), and has not shown what is new; this JVM may keep those an earlier test's app made.
        forgetSingletons()
        WhatNewDialog::class.java.getDeclaredField("shown").apply { isAccessible = true }.setBoolean(null, false)
        // Nor has its player looked for the device's decoders (it keeps what it found for the process's life).
        MediaCodecUtil.clearDecoderInfoCache()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // Every device has an ANDROID_ID; Robolectric's is unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978")
        return this
    }

    /**
     * The process ends, and with it the live screen's player, which would otherwise poll the next test's stand-in, and
     * its singletons, which the next test's application would otherwise take up as it is made.
     */
    fun stop() {
        stack.forEach { it.get().findViewById<VideoView>(R.id.videoView)?.player?.release() }
        server.stop()
        forgetSingletons()
    }

    private fun forgetSingletons() =
        listOf(LoggerManager::class.java, AppPreferences::class.java, AuthDatabase::class.java, StbUniqProvider::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }

    /** The first-run guide was passed before: sign-in goes on to the live screen. */
    fun skipGuide() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_guide_enabled", false).commit()
    }

    /** The user set this parental PIN before; the app keeps only its digest. */
    fun parentalPin(pin: String) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("parent_password", pin.sha256Hex()).commit()
    }

    /** The device hash the app sent in its last auth call, by which the stand-in's back office names the device. */
    fun deviceHash(): String = Regex("hash=(\\w+)").find(requests("POST /v4/hlsclient/auth").last())!!.groupValues[1]

    /**
     * A B2C account's device: its first start registers it, the back office opens its account (with the fields given:
     * tariff, balance, customer_token) and the app starts again, its auth answer now naming the account's company.
     */
    fun launchAsAccount(vararg fields: Pair<String, String>) {
        check(launchUntilPlaying())
        control("device", "hash" to deviceHash(), "account" to "b2c", *fields)
        launch()
    }

    /** Runs the block on the app's own database, as the app's next start finds it. */
    fun <T> database(block: (SQLiteDatabase) -> T): T =
        SQLiteDatabase.openDatabase(app.getDatabasePath("app_db").path, null, SQLiteDatabase.OPEN_READWRITE).use(block)

    /** The user leaves the foreground screen and comes back to it. */
    fun restartForeground() {
        stack.last().pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) = open(intent)

    /** Launches the app and lets it run until the live screen asks the stand-in for a stream (the requests' prefix). */
    fun launchUntilPlaying(stream: String = "GET /hls/"): Boolean {
        launch()
        return runUntil { foreground is PlaybackActivity && requests(stream).isNotEmpty() }
    }

    /** Lets the app run, following its activities, until the condition holds or the time is up. */
    fun runUntil(seconds: Int = 30, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            // The main looper's clock goes on with the real one, so delayed messages come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (isRunning && condition()) return true
            val started = shadowOf(app).nextStartedActivity
            if (started?.component != null) open(started)
            else if (stack.isNotEmpty() && foreground.isFinishing) closeFinished()
            Thread.sleep(50)
        }
        return false
    }

    fun press(keyCode: Int) {
        val dialog = dialog()
        val target = dialog ?: foreground
        val handled = target.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        target.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        // What the system does with an arrow key that no view took: focus moves to the next view that way.
        val direction = DIRECTIONS[keyCode]
        if (!handled && direction != null) {
            val focused = (dialog?.window ?: foreground.window).decorView.findFocus()
            focused?.focusSearch(direction)?.requestFocus(direction)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The showing dialog of the foreground screen, if any. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) == foreground }

    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    /** The texts of the visible views of the showing dialog, or else of the foreground window. */
    fun texts(): List<String> = texts((dialog()?.window ?: foreground.window).decorView)

    /** The texts of the visible views under the view. */
    fun texts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    /**
     * Clicks the visible view that shows the text, in the showing dialog or else the foreground window (or under
     * the given root, such as a popup's); as a touch does, the click goes to the nearest clickable view holding it.
     */
    fun click(text: String, root: View = (dialog()?.window ?: foreground.window).decorView) {
        var view = showing(text, root)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        check(view.performClick()) { "\"$text\" took no click" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The visible text view under the root that shows the text. */
    fun showing(text: String, root: View): View {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(root) ?: error("no \"$text\" in ${texts(root)}")
    }

    /** A back-office call to the stand-in (POST /stand-in/...); the answer's body. */
    fun control(path: String, vararg fields: Pair<String, String>): String {
        val connection = URL(server.baseUrl() + "stand-in/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { "${it.first}=${it.second}" }.toByteArray())
        }
        check(connection.responseCode == 200) { "stand-in $path: ${connection.responseCode}" }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    fun requests(prefix: String) = server.requests().filter { it.startsWith(prefix) }

    /** The channel whose stream the app asked the stand-in for last. */
    fun lastStream() = requests("GET /hls/").mapNotNull { Regex("^GET /hls/(\\d+)\\.m3u8").find(it)?.groupValues?.get(1) }.lastOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The screen below goes to the background, as the system would take it there.
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()?.stop()
        stack.addLast(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true))
    }

    private fun closeFinished() {
        val finished = stack.removeLast()
        val activity = finished.get()
        finished.pause().stop().destroy()
        if (stack.isNotEmpty()) {
            // As the system does: the screen below starts again, takes the result, and only then resumes.
            val below = stack.last().takeIf { !foreground.isFinishing }
            below?.restart()
            shadowOf(foreground).receiveResult(
                activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent
            )
            below?.resume()
        }
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}

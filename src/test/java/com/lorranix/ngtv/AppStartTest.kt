package com.lorranix.ngtv

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import com.lorranix.ngtv.ui.auth.AuthActivity
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The start (J1, J2): App from the manifest, the launcher's AuthActivity, and the device auth call at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"))
        server.start()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun launcherStartsAuthAndTheDeviceAuthRequestReachesTheStandIn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // Every device has an ANDROID_ID; Robolectric's is unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AuthActivity::class.java.name, launcher.component!!.className)

        Robolectric.buildActivity(AuthActivity::class.java, launcher).setup()
        val deadline = System.currentTimeMillis() + 30_000
        while (authRequest() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { next ->
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
            }
            Thread.sleep(50)
        }

        val request = authRequest()
        assertNotNull("no device auth request reached the stand-in: ${server.requests()}", request)
        listOf("sn=", "version=", "model=", "platform=", "hash=", "hash_mode=").forEach {
            assertTrue("$it missing in $request", request!!.contains(it))
        }
    }

    private fun authRequest() = server.requests().firstOrNull { it.startsWith("POST /v4/hlsclient/auth") }
}

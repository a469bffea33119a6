package com.lorranix.ngtv

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric

/**
 * The app as a device starts it; Robolectric runs this in place of [App] (its Test-prefix rule). As the system
 * does first, the manifest's content providers (Picasso's, WorkManager's) are created before the application's
 * onCreate, which Robolectric leaves out; the app's logger schedules work from there at once. A new process has no
 * work manager yet, and this JVM may keep the one an earlier test's app made.
 */
class TestApp : App() {

    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}

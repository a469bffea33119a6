/*
 * Obtains a device identifier string from an external service app and caches it. A caller must
 * attach an Activity first, which also creates the cache. getStbUniq then returns the cached value
 * at once or launches the service for a result. The hosting Activity must forward its
 * onActivityResult here, so the shared SingleSubject completes with the value or an
 * STBUniqException. release drops the Activity and the cache. The subject is created once per
 * instance and never reset, so after it has succeeded or failed, later requests replay that same
 * outcome.
 */
package stb.unique

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.lorranix.omegatv.auth.domain.stb.STBUniqException
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class StbUniqProvider private constructor() {

    private val uniqSubject: SingleSubject<String> = SingleSubject.create<String>()

    private var activity: Activity? = null
    private var storage: StbUniqCache? = null

    fun isServiceInstalled(): Boolean {
        return isPackageInstalled(SERVICE_PACKAGE)
    }

    private fun isPackageInstalled(uri: String): Boolean {
        val packageManager = activity!!.packageManager
        return try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == REQUEST_CODE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                onResultSuccess(data)
            } else {
                onResultFailed(data)
            }
        }
    }

    private fun onResultSuccess(intent: Intent) {
        if (intent.hasExtra(EXTRA_STB_UNIQ)) {
            val stbUniq = intent.getStringExtra(EXTRA_STB_UNIQ)
            // A success result that lacks the extra, or carries a null value, leaves the subject
            // pending.
            if (stbUniq != null) {
                storage!!.setStbUniq(stbUniq)

                uniqSubject.onSuccess(stbUniq)
            }
        }
    }

    private fun onResultFailed(intent: Intent?) {
        // A SingleSubject takes only one terminal event, so this check keeps a later failed result
        // from raising a second one.
        if (!uniqSubject.hasValue() && !uniqSubject.hasThrowable()) {
            uniqSubject.onError(STBUniqException())
        }
    }

    fun getStbUniq(): Single<String> {
        return if (storage!!.getStbUniq() != null) {
            Single.just(storage!!.getStbUniq()!!)
        } else {
            requestUniq()
        }
    }

    // Asks the installed service app for the value; it arrives via onActivityResult
    fun requestUniq(): Single<String> {
        return if (isServiceInstalled()) {
            launchService()
            uniqSubject
        } else {
            Single.error(Exception("Not Installed NGService"))
        }
    }

    private fun launchService() {
        val packageManager = activity!!.packageManager
        val intent = packageManager.getLaunchIntentForPackage(SERVICE_PACKAGE)
        if (intent != null) {
            // Clearing the launcher flags, such as NEW_TASK, stops startActivityForResult from
            // delivering an immediate cancelled result.
            intent.flags = 0
            intent.putExtra(EXTRA_REQUEST, REQUEST_VALUE)
            activity!!.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    fun attach(activity: Activity) {
        this.activity = activity
        storage = StbUniqCache(activity)
    }

    fun release() {
        activity = null
        storage = null
    }

    companion object {
        private const val SERVICE_PACKAGE = "com.lorranix.service"
        private const val REQUEST_CODE = 375
        private const val REQUEST_VALUE = 225
        private const val EXTRA_REQUEST = "request"
        private const val EXTRA_STB_UNIQ = "UN"

        private var instance: StbUniqProvider? = null

        val getInstance: StbUniqProvider
            get() {
                return instance ?: synchronized(this) {
                    instance = StbUniqProvider()
                    instance!!
                }
            }
    }
}

/*
 * Answers a permission check by handing the caller's callback a Success outcome straight away,
 * without reading the activity, settings or dialog objects it holds. Since dispose has nothing to
 * undo, the two calls may come in any order.
 */
package activity

import android.app.Activity
import android.content.Context
import app.contract.ActivityResultHandler
import app.contract.PlayerScreen
import app.platform.ResourceProvider
import com.lorranix.ngtv.domain.interactors.SettingsDelegate

class PermissionRequester(
    private val context: Context,
    private val permissionManager: ActivityResultHandler,
    private val resourceProvider: ResourceProvider,
    private val settingsInteractor: SettingsDelegate,
    private val dialogManager: PlayerScreen
) {


    /**
     * The activity, recursive flag and lastSettingsEntry are not read, and a null response makes
     * the call do nothing.
     */
    fun checkPermission(
        activity: Activity,
        recursive: Boolean,
        lastSettingsEntry: Long,
        response: ((Outcome) -> Unit)?
    ) {
        // The permission is always reported as granted.
        response?.invoke(Outcome.Success())
    }


    fun dispose() {
        // Nothing to release.
    }

    /**
     * The result type passed to the callback; only Success is ever created here.
     */
    sealed class Outcome {
        class Failure protected constructor() : Outcome() {
            /**
             * Only Failure itself can set cause, so it stays null unless it does.
             */
            var cause: Throwable? = null
                private set
        }

        class Success : Outcome()
    }

    companion object {
        private const val delayMillis: Long = 3000
    }
}

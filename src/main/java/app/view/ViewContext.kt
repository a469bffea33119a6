/*
 * Exposes a view's Android Context and its LifecycleOwner to callers.
 */
package app.view

import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface ViewContext {
    fun getViewContext(): Context
    fun getLifecycleOwner(): LifecycleOwner
}

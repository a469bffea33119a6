/*
 * Callback that receives the TypeVisibleContent type that has just become visible.
 */
package app.drawer

import com.lorranix.ngtv.widgets.multileveldrawer.content.TypeVisibleContent

interface ContentVisibilityListener {
    fun onVisibleContentChanged(visibleType: TypeVisibleContent.Type)
}

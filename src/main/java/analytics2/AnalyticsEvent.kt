/*
 * Holds an event name and a Bundle of parameters that subclasses fill through the protected
 * putters before the event is tracked.
 */
package analytics2

import android.os.Bundle

open class AnalyticsEvent(eventName: String) {
    val name: String = eventName
    val params = Bundle()


    protected fun putString(nameAttr: String, value: String) {

        params.putString(nameAttr, value)

    }


    protected fun putInt(nameAttr: String, value: Int) {
        params.putInt(nameAttr, value)

    }


    companion object
}

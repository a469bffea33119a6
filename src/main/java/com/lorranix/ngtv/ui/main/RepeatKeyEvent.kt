package com.lorranix.ngtv.ui.main

import android.view.KeyEvent

/**
 * A copy of a key event that PlaybackActivity dispatches again itself. Its device id is
 * [DEVICE_ID] (-15), which is how dispatchKeyEvent knows the event has already been routed and
 * must not be held back or rerouted a second time. Posted with what = 11 to the window's handler,
 * it is delivered like a key from an input method.
 */
class RepeatKeyEvent(event: KeyEvent) : KeyEvent(
    event.downTime,
    event.eventTime,
    event.action,
    event.keyCode,
    event.repeatCount,
    event.metaState,
    DEVICE_ID,
    event.scanCode,
    event.flags,
    event.source,
) {
    companion object {
        const val DEVICE_ID = -15

        /**
         * The event as a RepeatKeyEvent; one that already is one is returned as it is.
         */
        @JvmStatic
        fun wrap(event: KeyEvent): KeyEvent =
            event as? RepeatKeyEvent ?: RepeatKeyEvent(event)
    }
}

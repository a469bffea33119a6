package direction;

import android.view.KeyEvent;
import android.view.View;

/**
 * Turns a direction given as a D-pad key code into the View.FOCUS_* direction that focus search
 * uses. A value that already is a focus direction is returned as is.
 */
public final class DirectionMapper {

    private DirectionMapper() {
    }

    public static int toFocusDirection(int direction) {
        switch (direction) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            default:
                return direction;
        }
    }
}

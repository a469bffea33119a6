/*
 * Filters key events for a HelperRecyclerView before they reach its default dispatch. Once any
 * per-key delay is registered, every key-down is checked against one shared last-accepted
 * timestamp, while key-ups still go straight through. Before that, all events pass through
 * unchecked. Each dispatched D-pad event is first handed to an optional listener, and the result
 * is whatever the default dispatch returns.
 */
package app.focus;

import android.util.SparseIntArray;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.widgets.multileveldrawer.HelperRecyclerView;

public class DpadKeyHandler {

    /**
     * Maps a key code to the minimum milliseconds between accepted key-downs; keys without an
     * entry read as 0.
     */
    private SparseIntArray keyPressTimes = new SparseIntArray();
    private HelperRecyclerView recyclerView;
    /**
     * One timestamp shared by all keys, so an accepted press of one key also holds back a
     * different key that has a delay.
     */
    private long lastPressTime = 0;
    private DpadListener listener;

    public DpadKeyHandler(HelperRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // Swallows key-down events that arrive sooner than the key's configured delay after the last accepted one
    private boolean throttleKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int threshold = keyPressTimes.get(event.getKeyCode(), 0);
            long now = System.currentTimeMillis();
            // Example: delay 90, last accepted at 1000 ms. A press at 1050 fails 1000 < 960 and is
            // consumed, and one at 1091 passes 1000 < 1001. A press exactly 90 ms later is still
            // consumed.
            if (lastPressTime < now - threshold) {
                lastPressTime = now;
                return dispatchKey(event);
            } else {
                return true;
            }
        } else {
            return dispatchKey(event);
        }
    }

    private boolean hasPendingRepeats() {
        return keyPressTimes.size() > 0;
    }

    private boolean isDpadKey(KeyEvent event) {
        return KeyEvent.keyCodeToString(event.getKeyCode()).contains("DPAD");
    }

    private boolean dispatchKey(KeyEvent event) {
        if (isDpadKey(event)) {
            DpadListener l = this.listener;
            if (l != null) {
                l.onDpadKey(event, recyclerView);
            }
        }
        return recyclerView.dispatchKeyEventSuper(event);
    }

    public boolean onKeyEvent(KeyEvent event) {
        if (hasPendingRepeats()) {
            return throttleKey(event);
        } else {
            return dispatchKey(event);
        }
    }


    public void setKeyDelay(int keyCode, int delay) {
        keyPressTimes.put(keyCode, delay);
    }

    public void setDpadListener(DpadListener listener) {
        this.listener = listener;
    }


    public interface DpadListener {
        void onDpadKey(KeyEvent event, RecyclerView recyclerView);
    }

}

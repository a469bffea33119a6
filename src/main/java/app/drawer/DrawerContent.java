/*
 * Drawer content contract: load data as T or from a Bundle, and reset it.
 */
package app.drawer;

import android.os.Bundle;

public interface DrawerContent<T> extends ContentListener<T> {
    void setData(T data);

    void setData(Bundle bundle);

    void reset();
}

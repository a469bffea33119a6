/*
 * Abstracts a SharedPreferences file: reading it, opening an editor and applying edits.
 */
package prefs;

import android.content.SharedPreferences;

public interface PreferencesStore {
    SharedPreferences.Editor edit();
    boolean applyEditor(SharedPreferences.Editor editor);
    SharedPreferences get();
}

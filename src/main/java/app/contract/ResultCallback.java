/*
 * Callback reporting whether a named permission was granted.
 */
package app.contract;

public interface ResultCallback {
    void onResult(String permission, boolean granted);
}

/*
 * Contract for a single boolean on/off flag that can be read and set.
 */
package app.contract;

public interface FlagHolder {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}

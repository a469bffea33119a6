/*
 * Contract for a view with a checked state that can be set and read.
 */
package app.contract;

public interface ToggleView {
    void setChecked(boolean isOn);

    boolean isChecked();
}

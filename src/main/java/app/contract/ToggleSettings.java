/*
 * Contract for reading and setting the notification and autoplay switches.
 */
package app.contract;

public interface ToggleSettings {
    void setNotifications(boolean checked);

    void setAutoPlay(boolean checked);

    boolean isNotifications();

    boolean isAutoPlay();
}

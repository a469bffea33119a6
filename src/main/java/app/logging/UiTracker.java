/*
 * Logs UI interactions with source UI and the element as target, for example
 * UI:<target>->CLICK:<detail>; trackScreenOpen and trackOpen write identical OPEN lines.
 */
package app.logging;

public class UiTracker {
    public void trackClick(String target, String detail) {
        new Logger.LogBuilder().setSource("UI").setEvent("CLICK").setTarget(target).setDetail(detail).send();
    }

    public void trackClose(String target) {
        new Logger.LogBuilder().setSource("UI").setEvent("CLOSE").setTarget(target).send();
    }

    public void trackScreenOpen(String screen) {
        new Logger.LogBuilder().setSource("UI").setEvent("OPEN").setTarget(screen).send();
    }

    public void trackOpen(final String target) {
        new Logger.LogBuilder().setSource("UI").setEvent("OPEN").setTarget(target).send();
    }
}

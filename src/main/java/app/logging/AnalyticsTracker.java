/*
 * Records app events as LogBuilder entries with fixed target and event names, one fresh builder
 * per call, so each method yields one line such as DOWNLOAD_EPG:SUCCESS or UI:CHANNEL->BLOCKING.
 * Callers pass only the variable parts: a source, a state, a kind, an error, or an entity whose
 * simple class name becomes the source.
 */
package app.logging;

public class AnalyticsTracker {
    /**
     * With source UI and state ON the line reads UI:CHANNEL->ADD_TO_FAVORITE:ON; a null source
     * drops the entry, since the builder writes nothing without one.
     */
    public void trackAddToFavorite(String source, String state) {
        new Logger.LogBuilder().setSource(source).setTarget("CHANNEL")
                .setEvent("ADD_TO_FAVORITE").setStatus(state).send();
    }

    public void trackChannelBlocked(String source) {
        new Logger.LogBuilder().setSource(source).setTarget("CHANNEL")
                .setEvent("BLOCKING").send();
    }

    /**
     * There is no target or event, so the line is AUTH:FAILED:CAUSE:<exception class>:<message>; a
     * null error just leaves out the CAUSE part.
     */
    public void trackAuthFailure(Throwable error) {
        new Logger.LogBuilder().setSource("AUTH")
                .setStatusAndThrowable("FAILED", error).send();
    }

    public void trackRemoveFromFavorite(String source, String state) {
        new Logger.LogBuilder().setSource(source).setTarget("CHANNEL")
                .setEvent("REMOVE_FROM_FAVORITE").setStatus(state).send();
    }

    /**
     * kind goes into the detail slot after the event: UI:SELECTOR->SELECT:<kind>.
     */
    public void trackChannelSelect(String kind) {
        new Logger.LogBuilder().setSource("UI")
                .setTarget("SELECTOR").setEvent("SELECT")
                .setDetail(kind).send();
    }

    /**
     * Shares the AUTH source with trackAuthFailure, so both outcomes read AUTH:<status>.
     */
    public void trackAuthSuccess() {
        new Logger.LogBuilder().setSource("AUTH").setStatus("SUCCESS").send();
    }

    public void trackChannelUnblocked(String source) {
        new Logger.LogBuilder().setSource(source).setTarget("CHANNEL")
                .setEvent("UNBLOCKING").send();
    }

    public void trackDetailEpgDownloadFailure(Throwable error) {
        new Logger.LogBuilder().setSource("DOWNLOAD_DETAIL_EPG")
                .setStatusAndThrowable("FAILED", error).send();
    }

    public void trackEpgDownloadFailure(Throwable error) {
        new Logger.LogBuilder().setSource("DOWNLOAD_EPG")
                .setStatusAndThrowable("FAILED", error).send();
    }

    public void trackPlaylistDownloadFailure(Throwable error) {
        new Logger.LogBuilder().setSource("DOWNLOAD_PLAYLIST")
                .setStatusAndThrowable("FAILED", error).send();
    }

    /**
     * entity must be non-null, because its class name is read while the call is built; the line is
     * <simple name>:INITIALIZE.
     */
    public void trackInitialize(Object entity) {
        new Logger.LogBuilder().setSource(entity.getClass().getSimpleName())
                .setEvent("INITIALIZE").send();
    }

    public void trackRelease(Object entity) {
        new Logger.LogBuilder().setSource(entity.getClass().getSimpleName())
                .setEvent("RELEASE").send();
    }

    public void trackDetailEpgDownloadSuccess() {
        new Logger.LogBuilder().setSource("DOWNLOAD_DETAIL_EPG")
                .setStatus("SUCCESS").send();
    }

    public void trackEpgDownloadSuccess() {
        new Logger.LogBuilder().setSource("DOWNLOAD_EPG").setStatus("SUCCESS").send();
    }

    public void trackPlaylistDownloadSuccess() {
        new Logger.LogBuilder().setSource("DOWNLOAD_PLAYLIST")
                .setStatus("SUCCESS").send();
    }

    /**
     * The auth flow's subscription was disposed before it finished: "AUTH:DISPOSED".
     */
    public void onAuthDisposed() {
        new Logger.LogBuilder().setSource("AUTH").setStatus("DISPOSED").send();
    }

    /**
     * The entity (non-null) starts reloading its data: "<simple class name>:RELOAD".
     */
    public void logReload(Object entity) {
        new Logger.LogBuilder().setSource(entity.getClass().getSimpleName())
                .setEvent("RELOAD").send();
    }
}

package diagnostics;

import app.logging.Logger;

/**
 * Diagnostic notes about unexpected but survivable states (for example a category list changed
 * while it was being renamed). Each note becomes one line kept with the crash reports.
 */
public final class DiagnosticLog {
    private DiagnosticLog() {
    }

    public static void write(String message) {
        Logger.write(message);
    }
}

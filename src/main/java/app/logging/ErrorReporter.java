/*
 * Turns failures into typed domain exceptions and passes them to LogBuilder.reportThrowable. That
 * call prints the stack trace when Logger.enabled is set and hands the exception to
 * LogSink.logThrowable in every case. Some methods first drop errors that should not be reported;
 * others pass the incoming error to the new exception's constructor or build the new exception
 * without it.
 */
package app.logging;

import com.lorranix.core.exception.CanceledException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.AuthException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.ClearingPlaylistException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.CustomEpgDownloadException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.CustomPlaylistDownloadException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.DefaultEpgDownloadException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.DefaultPlaylistDownloadException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.DispatchCurrentChannelException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.NullReferenceException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.RestoreLastChannelException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.UncaughtRxJavaException;
import com.lorranix.ngtv.domain.exceptions.nonfatal.UpdateChannelMetadataException;
import com.lorranix.ngtv.domain.playlist.exception.EmptyPlaylistException;

import java.net.UnknownHostException;

public class ErrorReporter {
    public void reportAuthError(Throwable error) {
        // A cancelled flow or a failed host lookup produces no report; the AuthException built
        // here does not receive the original error.
        if (!(error instanceof CanceledException) && !(error instanceof UnknownHostException)) {
            new Logger.LogBuilder().reportThrowable(new AuthException());
        }
    }

    /**
     * Here, as in the dispatch, RxJava and metadata methods, the original error goes into the
     * wrapper's constructor, unlike the EPG and custom playlist methods, whose wrappers take no
     * arguments.
     */
    public void reportClearingPlaylistError(Throwable error) {
        new Logger.LogBuilder().reportThrowable(new ClearingPlaylistException(error));
    }

    public void reportCustomEpgDownloadError(Throwable error) {
        new Logger.LogBuilder().reportThrowable(new CustomEpgDownloadException());
    }

    public void reportCustomPlaylistDownloadError(Throwable error) {
        new Logger.LogBuilder().reportThrowable(new CustomPlaylistDownloadException());
    }

    public void reportDefaultEpgDownloadError(Throwable error) {
        new Logger.LogBuilder().reportThrowable(new DefaultEpgDownloadException());
    }

    public void reportDefaultPlaylistDownloadError(Throwable error) {
        // An empty playlist is not reported by this method; reportEmptyPlaylist covers that case
        // separately.
        if (!(error instanceof EmptyPlaylistException)) {
            new Logger.LogBuilder().reportThrowable(new DefaultPlaylistDownloadException());
        }
    }

    public void reportDispatchCurrentChannelError(Throwable error) {
        new Logger.LogBuilder().reportThrowable(new DispatchCurrentChannelException(error));
    }

    public void reportError(Throwable throwable) {
        // Passes the throwable through unwrapped, for errors that need no domain type.
        new Logger.LogBuilder().reportThrowable(throwable);
    }

    public void reportNullReference(String entityName) {
        // entityName goes into the exception's constructor and is the only context this report
        // carries.
        new Logger.LogBuilder().reportThrowable(new NullReferenceException(entityName));
    }

    public void reportRestoreLastChannelError() {
        new Logger.LogBuilder().reportThrowable(new RestoreLastChannelException());
    }

    public void reportUncaughtRxJavaError(Throwable error) {
        new Logger.LogBuilder().reportThrowable(new UncaughtRxJavaException(error));
    }

    public void reportUpdateChannelMetadataError(Throwable error) {
        new Logger.LogBuilder().reportThrowable(new UpdateChannelMetadataException(error));
    }

    /**
     * The playlist loaded without a single channel.
     */
    public void reportEmptyPlaylist() {
        new Logger.LogBuilder().reportThrowable(new EmptyPlaylistException());
    }
}

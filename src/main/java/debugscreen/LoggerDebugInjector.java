package debugscreen;

import com.lorranix.debuglogger.db.LoggerRepository;
import com.lorranix.debuglogger.ui.LoggerDebugActivity;

/**
 * Members injection of LoggerDebugActivity, used by DaggerDebugLoggerComponent.
 */
public final class LoggerDebugInjector {

  private LoggerDebugInjector() {
  }

  public static void injectRepository(LoggerDebugActivity instance, LoggerRepository repository) {
    instance.repository = repository;
  }
}

package logger;

import com.lorranix.debuglogger.LoggerManager;
import com.lorranix.debuglogger.db.LoggerRepository;

/**
 * Members injection of LoggerManager, used by DaggerDebugLoggerComponent.
 */
public final class LoggerManagerInjector {

  private LoggerManagerInjector() {
  }

  public static void injectRepository(LoggerManager instance, LoggerRepository repository) {
    instance.repository = repository;
  }
}

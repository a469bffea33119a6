package sender;

import app.loki.LokiSender;
import com.lorranix.debuglogger.service.EventSenderService;
import com.lorranix.debuglogger.service.FilterLoggerEvent;

/**
 * Members injection of EventSenderService, used by DaggerDebugLoggerComponent.
 */
public final class EventSenderInjector {

  private EventSenderInjector() {
  }

  public static void injectFilterLoggerEvent(EventSenderService instance, FilterLoggerEvent filterLoggerEvent) {
    instance.filterLoggerEvent = filterLoggerEvent;
  }

  public static void injectRemoteLogger(EventSenderService instance, LokiSender remoteLogger) {
    instance.senderEvents = remoteLogger;
  }
}

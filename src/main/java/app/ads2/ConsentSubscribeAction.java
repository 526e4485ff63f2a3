/*
 * Wraps a HomeActivityWatcher as a Kotlin Function0 for consent events. caseId only picks the
 * debug message: 0 logs "subscribe: onUpdated" and any other value logs "subscribe: onDismissed".
 * Both paths then run the watcher's callback as a ListUpdateTask when one is set, and return Unit.
 */
package app.ads2;

import watch.HomeActivityWatcher;
import app.home2.ListUpdateTask;
import app.log.LogDispatcher;
import logging.LoggerRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentSubscribeAction implements Function0 {

  /**
   * Only the log text depends on this value; the action taken afterwards is the same for every
   * caseId.
   */
  public final int caseId;
  public final HomeActivityWatcher owner;

  public ConsentSubscribeAction(HomeActivityWatcher consentListener, int caseId) {
    this.caseId = caseId;
    this.owner = consentListener;
  }

  @Override
  public final Object invoke() {
    switch (caseId) {
      case 0:
      final HomeActivityWatcher listener1 = this.owner;
      if (LogDispatcher.isLoggable()) {
        LogDispatcher[] sinks = LoggerRegistry.sinks;
        String message = null;
        for (LogDispatcher sink : sinks) {
          if (message == null) {
            if (LogDispatcher.isLoggable()) {
              message = "subscribe: onUpdated";
            }
          }
          sink.log(3, message, null);
        }
      }

      // The callback is cast to ListUpdateTask, so a callback of any other type throws
      // ClassCastException here. A null callback is skipped.
      ListUpdateTask action = (ListUpdateTask) listener1.callback;
      if (action != null) {
        action.invoke();
      }

      // Unit.INSTANCE is returned to satisfy Function0; callers get no result value.
      return Unit.INSTANCE;

      default:
      final HomeActivityWatcher listener = this.owner;
      if (LogDispatcher.isLoggable()) {
        LogDispatcher[] sinks = LoggerRegistry.sinks;
        String message = null;
        for (LogDispatcher sink : sinks) {
          if (message == null) {
            if (LogDispatcher.isLoggable()) {
              message = "subscribe: onDismissed";
            }
          }
          sink.log(3, message, null);
        }
      }

      // Same cast and null check as the update path above.
      ListUpdateTask action1 = (ListUpdateTask) listener.callback;
      if (action1 != null) {
        action1.invoke();
      }
      return Unit.INSTANCE;
    }
  }
}

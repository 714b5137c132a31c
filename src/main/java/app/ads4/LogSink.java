/*
 * Receives categorized events, leveled messages, and flush and close notifications.
 */
package app.ads4;

/**
 * A log sink.
 */
public interface LogSink {

  void onEvent(
      String eventCategory,
      String eventAction);

  void onInfo(
      String event);

  void onDebug(
      String event);

  void onWarning(
      String event);

  void onFlush();

  void onClose();
}

/*
 * Callback for typed, timestamped events, one form of which also carries a description string.
 */
package app.ads4;

public interface TimedEventListener {

  void onTimedEventWithMessage(int type, long timeUs, String description);

  void onTimedEvent(int type, long timeUs);

}

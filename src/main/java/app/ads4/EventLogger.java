/*
 * Builds ErrorEvent records and sends them through an EventTransport. Each log method creates an
 * event with a type string from StringDecoder.DebugLog and stamps it with the given timestamp and
 * a session id from the same decoder. Some methods also set a numeric code, and then all pass the
 * event to logEvent. logEvent serializes the event once, logs that payload at info level with a
 * prefix and sends the same string, so the log line matches what is transmitted.
 */
package app.ads4;

import android.os.RemoteException;

public final class EventLogger {

    public final EventTransport transport;

    public EventLogger(EventTransport transport) {
        this.transport = transport;
    }

    /**
     * Sets code as well as timestamp; methods without a code parameter leave event.code at the
     * value ErrorEvent starts with.
     */
    public final void logPlayerEvent(int code, long timestamp)
            throws RemoteException {
        ErrorEvent event = new ErrorEvent(
                StringDecoder.DebugLog.decodeString(""));
        event.timestamp = timestamp;
        event.sessionId = StringDecoder.DebugLog.decodeString("");
        event.code = code;
        logEvent(event);
    }

    /**
     * Only a timestamp is stamped; no code is set.
     */
    public final void logTimedEvent(long timestamp)
            throws RemoteException {
        ErrorEvent event = new ErrorEvent(
                StringDecoder.DebugLog.decodeString(""));
        event.timestamp = timestamp;
        event.sessionId = StringDecoder.DebugLog.decodeString("");
        logEvent(event);
    }

    public final void logSessionEvent(int code, long timestamp)
            throws RemoteException {
        ErrorEvent event = new ErrorEvent(
                StringDecoder.DebugLog.decodeString(""));
        event.timestamp = timestamp;
        event.sessionId = StringDecoder.DebugLog.decodeString("");
        event.code = code;
        logEvent(event);
    }

    public final void logStartEvent(long timestamp)
            throws RemoteException {
        ErrorEvent event = new ErrorEvent(
                StringDecoder.DebugLog.decodeString(""));
        event.timestamp = timestamp;
        event.sessionId = StringDecoder.DebugLog.decodeString("");
        logEvent(event);
    }

    public final void logEvent(ErrorEvent event)
            throws RemoteException {
        String payload = ErrorEvent.serialize(event);
        AdLog.logInfo(
                StringDecoder.DebugLog.decodeString("")
                        .concat(payload));
        // Logging comes first, so the payload is logged even if send then throws a
        // RemoteException, which reaches the caller because nothing here catches it.
        transport.send(payload);
    }

    public final void logStopEvent(long timestamp)
            throws RemoteException {
        ErrorEvent event = new ErrorEvent(
                StringDecoder.DebugLog.decodeString(""));
        event.timestamp = timestamp;
        event.sessionId = StringDecoder.DebugLog.decodeString("");
        logEvent(event);
    }

    public final void logPauseEvent(long timestamp)
            throws RemoteException {
        ErrorEvent event = new ErrorEvent(
                StringDecoder.DebugLog.decodeString(""));
        event.timestamp = timestamp;
        event.sessionId = StringDecoder.DebugLog.decodeString("");
        logEvent(event);
    }

    /**
     * Like logPlayerEvent and logSessionEvent, this method carries a code from the caller.
     */
    public final void logErrorEvent(int code, long timestamp)
            throws RemoteException {
        ErrorEvent event = new ErrorEvent(
                StringDecoder.DebugLog.decodeString(""));
        event.timestamp = timestamp;
        event.sessionId = StringDecoder.DebugLog.decodeString("");
        event.code = code;
        logEvent(event);
    }
}

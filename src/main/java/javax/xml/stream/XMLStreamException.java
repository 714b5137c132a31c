/*
 * Checked StAX exception that keeps a wrapped cause in its own nested field and an optional
 * Location, and prefixes the message with the location's line and column when one is given.
 */
package javax.xml.stream;

import app.sync2.DebugLog;

public class XMLStreamException extends Exception {
    /**
     * Set by the Throwable-taking constructors instead of Throwable's cause, so getCause does not
     * return it; read it through getNestedException.
     */
    public Throwable nested;
    public Location location;

    public XMLStreamException() {
    }

    public XMLStreamException(String msg) {
        super(msg);
    }

    /**
     * Leaves the message null, as the no-argument constructor does.
     */
    public XMLStreamException(Throwable nested) {
        this.nested = nested;
    }

    public XMLStreamException(String msg, Throwable nested) {
        super(msg);
        this.nested = nested;
    }

    public XMLStreamException(String msg, Location location, Throwable nested) {
        // location is dereferenced while the message is built, so it must not be null; the message
        // starts with the line and column and ends with msg.
        super(DebugLog.decodeString("") + location.getLineNumber() + DebugLog.decodeString("") + location.getColumnNumber() + DebugLog.decodeString("") + DebugLog.decodeString("") + msg);
        this.nested = nested;
        this.location = location;
    }

    public XMLStreamException(String msg, Location location) {
        super(DebugLog.decodeString("") + location.getLineNumber() + DebugLog.decodeString("") + location.getColumnNumber() + DebugLog.decodeString("") + DebugLog.decodeString("") + msg);
        this.location = location;
    }

    public Location getLocation() {
        return this.location;
    }

    public Throwable getNestedException() {
        return this.nested;
    }
}

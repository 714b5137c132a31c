/*
 * Builds a SessionManager message by setting a long, a timestamp and a string on it. Each setter
 * first copies the message while the builder is flagged mutable, then clears the flag so later
 * setters write in place. Both constructors start from SessionManager.create(), and the int
 * argument has no effect.
 */
package app.core3;

public final class EventWriter extends GeneratedBuilder implements MessageFactory2 {
    public EventWriter() {
        super(SessionManager.create());
    }

    public final void putLong(long value) {
        if (this.mutable) {
            copyOnWrite();
            this.mutable = false;
        }
        SessionManager.setLong((SessionManager) this.message, value);
    }

    public final void putTimestamp(long value) {
        if (this.mutable) {
            copyOnWrite();
            this.mutable = false;
        }
        SessionManager.setTimestamp((SessionManager) this.message, value);
    }

    public final void putString(String value) {
        if (this.mutable) {
            copyOnWrite();
            this.mutable = false;
        }
        SessionManager.setString((SessionManager) this.message, value);
    }

    public EventWriter(int i) {
        super(SessionManager.create());
    }
}

/*
 * Turns an IndexOutOfBoundsException into an IOException, keeping it as the cause and putting a
 * decoded prefix before the message.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.io.IOException;

public final class IndexOutOfBoundsIOException extends IOException {
    public IndexOutOfBoundsIOException(String message, IndexOutOfBoundsException cause) {
        super(DebugLog.decodeString("") + message, cause);
    }

    public IndexOutOfBoundsIOException(IndexOutOfBoundsException cause) {
        super(DebugLog.decodeString(""), cause);
    }
}

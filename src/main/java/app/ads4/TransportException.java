/*
 * IOException subtype that adds no state of its own; it can be built from a message, a wrapped
 * IOException cause, or both.
 */
package app.ads4;

import java.io.IOException;

public class TransportException extends IOException {
    public TransportException(String detailMessage) {
        super(detailMessage);
    }

    public TransportException(IOException cause) {
        super(cause);
    }

    public TransportException(String detailMessage, IOException cause) {
        super(detailMessage, cause);
    }
}

/*
 * Checked encoding failure built from a message, an unsupported-charset cause, or nothing.
 */
package app.encoding;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception {

    public EncodingException(String detailMessage) {
        super(detailMessage);
    }

    public EncodingException(UnsupportedEncodingException throwable) {
        super(throwable);
    }

    public EncodingException() {}
}

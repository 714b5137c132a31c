/*
 * Subtype of NoSuchElementException holding only a message, so existing handlers for that type
 * still catch it.
 */
package app.task;

import java.util.NoSuchElementException;

public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(final String message) {
        super(message);
    }
}

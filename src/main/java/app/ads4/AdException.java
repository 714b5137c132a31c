/*
 * Checked exception that is created either without a cause or wrapping another exception.
 */
package app.ads4;

public final class AdException extends Exception {
    public AdException() {
        super();
    }

    public AdException(Exception exception) {
        super(exception);
    }
}

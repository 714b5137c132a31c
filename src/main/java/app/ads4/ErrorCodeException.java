/*
 * Checked exception whose message is built from the integer code via LogMessageBuilder.appendInt.
 */
package app.ads4;

public final class ErrorCodeException extends Exception {
    public ErrorCodeException(int i) {
        super(app.ui.LogMessageBuilder.appendInt("", new StringBuilder(), i));
    }
}

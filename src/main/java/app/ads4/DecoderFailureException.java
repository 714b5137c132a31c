/*
 * Passes the message, the cause and an integer code straight to CodedIoException.
 */
package app.ads4;

public final class DecoderFailureException extends CodedIoException {
    public DecoderFailureException(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}

/*
 * Checked exception carrying an optional error message.
 */
package app.ads4;

public final class ClientException extends java.lang.Exception {
    public ClientException(String error) {
        super(error);
    }
    public ClientException() {
        super();
    }
}

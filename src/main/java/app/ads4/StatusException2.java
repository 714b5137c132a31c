/*
 * Checked exception that carries an integer error code together with either a cause or a message.
 */
package app.ads4;

public final class StatusException2 extends Exception {
    public final int errorCode;

    public StatusException2(int errorCode, Exception cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public StatusException2(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}

/*
 * IOException that carries an integer code with an optional message and cause, through one
 * constructor for each combination of message and cause.
 */
package app.ads4;

import java.io.IOException;

public class CodedIoException extends IOException {
    public final int code;

    public CodedIoException(int i) {
        this.code = i;
    }

    public CodedIoException(Throwable th, int i) {
        super(th);
        this.code = i;
    }

    public CodedIoException(String str, int i) {
        super(str);
        this.code = i;
    }

    public CodedIoException(String str, Throwable th, int i) {
        super(str, th);
        this.code = i;
    }
}

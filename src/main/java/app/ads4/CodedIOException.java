/*
 * Checked IOException built from an ErrorCause, always reporting error code 6001.
 */
package app.ads4;

import java.io.IOException;

public final class CodedIOException extends IOException {
    public final int errorCode = 6001;

    public CodedIOException(ErrorCause errorCause) {
        super(errorCause);
    }
}

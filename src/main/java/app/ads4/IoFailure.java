/*
 * IOException with a retryable flag, plus static factories for common failure kinds. Each factory
 * builds a new instance whose message comes from the string table, so the kind shows only in the
 * message. The flag defaults to false, so new instances are not retryable.
 */
package app.ads4;

import java.io.IOException;

public class IoFailure extends IOException {
    public boolean retryable;

    /**
     * Returns a new WriterHandle; the looked-up string is not used.
     */
    public static WriterHandle createWriter() {
        StringTable.StringLookup.decodeString("");
        return new WriterHandle();
    }

    public static IoFailure ioFailure() {
        return new IoFailure(StringTable.StringLookup.decodeString(""));
    }

    public static IoFailure closed() {
        return new IoFailure(StringTable.StringLookup.decodeString(""));
    }

    public static IoFailure parseFailure() {
        return new IoFailure(StringTable.StringLookup.decodeString(""));
    }

    public static IoFailure network() {
        return new IoFailure(StringTable.StringLookup.decodeString(""));
    }

    public static IoFailure timeout() {
        return new IoFailure(StringTable.StringLookup.decodeString(""));
    }

    public static IoFailure invalidState() {
        return new IoFailure(StringTable.StringLookup.decodeString(""));
    }

    public static IoFailure unsupported() {
        return new IoFailure(StringTable.StringLookup.decodeString(""));
    }

    /**
     * Copies the wrapped exception's message and keeps that exception as the cause.
     */
    public IoFailure(IOException iOException) {
        super(iOException.getMessage(), iOException);
    }

    public IoFailure(String str) {
        super(str);
    }
}

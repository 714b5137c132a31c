/*
 * IOException wrapper that passes its cause and integer code unchanged to CodedIoException.
 */
package app.ads4;

import java.io.IOException;

public final class CacheIoException extends CodedIoException {
    public CacheIoException(IOException iOException, int i) {
        super(iOException, i);
    }
}

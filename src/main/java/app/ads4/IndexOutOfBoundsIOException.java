package app.ads4;

import java.io.IOException;

public final class IndexOutOfBoundsIOException extends IOException {
    public IndexOutOfBoundsIOException(String message, IndexOutOfBoundsException cause) {
        super(StringTable.StringLookup.lookup("") + message, cause);
    }

    public IndexOutOfBoundsIOException(IndexOutOfBoundsException cause) {
        super(StringTable.StringLookup.lookup(""), cause);
    }
}

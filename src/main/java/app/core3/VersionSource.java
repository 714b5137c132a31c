package app.core3;

import android.net.Uri;

/** The {@link Pollable} switch, read from its flag (off by default). */
public final class VersionSource implements Pollable {
    public static final BooleanFlag2 FLAG;

    static {
        Uri uri = UriCache.getCachedUri();
        FLAG = new FlagBuilder(uri, false, true).define("version_source", false);
    }

    @Override
    public final void poll() {
    }

    @Override
    public final boolean isEmpty() {
        return (Boolean) FLAG.getValue();
    }
}

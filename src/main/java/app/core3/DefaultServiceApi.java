package app.core3;

import android.net.Uri;

/** The {@link ServiceApi2} switch, read from its flag (off by default). */
public final class DefaultServiceApi implements ServiceApi2 {
    public static final BooleanFlag2 FLAG;

    static {
        Uri uri = UriCache.getCachedUri();
        FLAG = new FlagBuilder(uri, false, true).define("service_api", false);
    }

    @Override
    public final boolean build() {
        return (Boolean) FLAG.getValue();
    }
}

package app.core3;

import android.net.Uri;

/** Defines the flags of one settings namespace (its content URI); each flag reads its value through the namespace. */
public final class FlagBuilder {
    public final Uri uri;
    public final boolean skipFallback;
    public final boolean autoPrefix;

    public FlagBuilder(Uri uri, boolean skipFallback, boolean autoPrefix) {
        this.uri = uri;
        this.skipFallback = skipFallback;
        this.autoPrefix = autoPrefix;
    }

    public final LongConverter define(long defaultValue, String name) {
        return new LongConverter(this, name, Long.valueOf(defaultValue));
    }

    public final BooleanFlag2 define(String name, boolean defaultValue) {
        return new BooleanFlag2(this, name, Boolean.valueOf(defaultValue));
    }

    public final IdentityFunction defineString(String name, String defaultValue) {
        return new IdentityFunction(this, name, defaultValue);
    }
}

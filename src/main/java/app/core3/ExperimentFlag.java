/*
 * Exposes one boolean flag, defined once at class load with default false through a FlagBuilder
 * over the cached URI. Every instance shares it, and get reads its current value.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;


public final class ExperimentFlag
    implements Flag2
{

    public static final BooleanFlag2 flag;

    public ExperimentFlag()
    {
    }

    @Override
    public final boolean get()
    {
        return ((Boolean)flag.getValue()).booleanValue();
    }

    static 
    {
        DebugLog.decodeString("");
        Uri uri = UriCache.getCachedUri();
        FlagBuilder flagbuilder = new FlagBuilder(uri, false, true);
        flag = flagbuilder.define(DebugLog.decodeString(""), false);
    }
}

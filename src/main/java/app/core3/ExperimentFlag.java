package app.core3;

import android.net.Uri;

import app.strings.StringSource;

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
        return ((Boolean)flag.get()).booleanValue();
    }

    static 
    {
        StringSource.getString("");
        Uri uri = UriCache.getCachedUri();
        FlagBuilder flagbuilder = new FlagBuilder(uri, false, true);
        flag = flagbuilder.createFlag(StringSource.getString(""), false);
    }
}

package app.core3;

import android.net.Uri;

import app.strings.StringSource;

public final class FeatureFlag
    implements Flag
{

    public static final BooleanFlag2 flag;

    public FeatureFlag()
    {
    }

    @Override
    public final boolean getBoolean()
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

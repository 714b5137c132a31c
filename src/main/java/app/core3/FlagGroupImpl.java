package app.core3;

import android.net.Uri;

import app.strings.StringSource;

public final class FlagGroupImpl
    implements FlagGroup
{

    public static final BooleanFlag2 firstFlag;
    public static final BooleanFlag2 secondFlag;
    public static final BooleanFlag2 thirdFlag;

    public FlagGroupImpl()
    {
    }

    @Override
    public final boolean isFirstEnabled()
    {
        return ((Boolean)firstFlag.get()).booleanValue();
    }

    @Override
    public final boolean isSecondEnabled()
    {
        return ((Boolean)secondFlag.get()).booleanValue();
    }

    @Override
    public final boolean isThirdEnabled()
    {
        return ((Boolean)thirdFlag.get()).booleanValue();
    }

    @Override
    public final void reset()
    {
    }

    static 
    {
        StringSource.getString("");
        Uri uri = UriCache.getCachedUri();
        FlagBuilder flagbuilder = new FlagBuilder(uri, false, true);
        flagbuilder.createFlag(StringSource.getString(""), true);
        firstFlag = flagbuilder.createFlag(StringSource.getString(""), false);
        secondFlag = flagbuilder.createFlag(StringSource.getString(""), false);
        thirdFlag = flagbuilder.createFlag(StringSource.getString(""), false);
    }
}

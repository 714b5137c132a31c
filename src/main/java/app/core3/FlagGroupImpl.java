/*
 * Backs FlagGroup with three static boolean flags, each defaulting to false and defined at class
 * load through a FlagBuilder over the cached URI. Every instance shares these flags, and each
 * getter reads the current value of its flag.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;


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
        return ((Boolean)firstFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean isSecondEnabled()
    {
        return ((Boolean)secondFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean isThirdEnabled()
    {
        return ((Boolean)thirdFlag.getValue()).booleanValue();
    }

    @Override
    public final void reset()
    {
    }

    static 
    {
        DebugLog.decodeString("");
        Uri uri = UriCache.getCachedUri();
        // All the flags come from this one builder, so they share its URI and settings.
        FlagBuilder flagbuilder = new FlagBuilder(uri, false, true);
        flagbuilder.define(DebugLog.decodeString(""), true);
        firstFlag = flagbuilder.define(DebugLog.decodeString(""), false);
        secondFlag = flagbuilder.define(DebugLog.decodeString(""), false);
        thirdFlag = flagbuilder.define(DebugLog.decodeString(""), false);
    }
}

package app.core3;

import android.net.Uri;

public final class FlagsHolder implements FeatureSwitch {
    public static final BooleanFlag2 FLAG;

    static {
        Rq.lTqGMF_2.MYTYb1x("");
        Uri uri = UriCache.getCachedUri();
        FlagBuilder flagBuilder = new FlagBuilder(uri, false, true);
        BooleanFlag2 flag1 = flagBuilder.createFlag(Rq.lTqGMF_2.MYTYb1x(""), true);
        FLAG = flag1;
        flagBuilder.createFlag(Rq.lTqGMF_2.MYTYb1x(""), true);
        flagBuilder.createFlag(Rq.lTqGMF_2.MYTYb1x(""), true);
    }

    @Override
    public final void start() {
    }

    @Override
    public final boolean isRunning() {
        return ((Boolean) FLAG.getValue()).booleanValue();
    }
}

package app.core3;

public final class ServiceInitializer implements Toggleable {
    public static final BooleanFlag2 flag;

    @Override
    public boolean isEnabled() {
        return (Boolean) flag.getValue();
    }

    @Override
    public void reset() {
    }

    static {
        StringTable.StringSource.decodeString("");
        FlagBuilder flagBuilder = new FlagBuilder(UriCache.getCachedUri(), false, true);
        flagBuilder.define(StringTable.StringSource.decodeString(""), true);
        flag = flagBuilder.define(StringTable.StringSource.decodeString(""), true);
    }
}

package app.core3;

public final class ConfigFlags implements Lifecycle {
    public static final BooleanFlag2 flagOne;
    public static final BooleanFlag2 flagTwo;

    @Override
    public boolean isDone() {
        return (Boolean) flagTwo.getValue();
    }

    @Override
    public boolean isRunning() {
        return (Boolean) flagOne.getValue();
    }

    @Override
    public void start() {
    }

    static {
        StringTable.StringSource.decodeString("");
        FlagBuilder flagBuilder = new FlagBuilder(UriCache.getCachedUri(), true, true);
        flagOne = flagBuilder.define(StringTable.StringSource.decodeString(""), false);
        flagTwo = flagBuilder.define(StringTable.StringSource.decodeString(""), false);
    }
}

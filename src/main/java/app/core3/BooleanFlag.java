package app.core3;

public final class BooleanFlag implements FlagSource {
	public static final BooleanFlag2 enabledFlag;

    @Override
    public final boolean isEnabled() { return (Boolean) enabledFlag.getValue(); }

    static {
        StringTable.StringSource.decodeString("");
        FlagBuilder phenotypeFlagFactory =
                new FlagBuilder(
                        UriCache.getCachedUri(),
                        true, true);

        phenotypeFlagFactory.booleanFlag(
            StringTable.StringSource.decodeString(""),
            true);

        phenotypeFlagFactory.booleanFlag(
            StringTable.StringSource.decodeString(""),
            true);

        phenotypeFlagFactory.booleanFlag(
            StringTable.StringSource.decodeString(""),
            true);

        enabledFlag =
            phenotypeFlagFactory.booleanFlag(
                StringTable.StringSource.decodeString(""),
                true);

        phenotypeFlagFactory.booleanFlag(
            StringTable.StringSource.decodeString(""),
            true);

        phenotypeFlagFactory.booleanFlag(
            StringTable.StringSource.decodeString(""),
            true);

        phenotypeFlagFactory.booleanFlag(
            StringTable.StringSource.decodeString(""),
            true);
    }
}

package app.ads4;

public final class SystemPropertyCheck {
    public static boolean hasExpectedValue() {
        String expectedValue = StringTable.StringLookup.lookup("");
        String key = StringTable.StringLookup.lookup("");
        return expectedValue.equals(System.getProperty(key));
    }
}

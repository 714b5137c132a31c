package app.sync2;

/**
 * The kinds of storage consent that ConsentSettings keeps, each with the key it has in a consent bundle.
 */
public enum ConsentType {
    AD_STORAGE(DebugLog.decodeString("")),
    ANALYTICS_STORAGE(DebugLog.decodeString(""));

    /** The two types in the order of the compact code string. */
    public static final ConsentType[] CODED_TYPES = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String key;

    ConsentType(String key) {
        this.key = key;
    }
}

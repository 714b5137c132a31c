/*
 * A lite message type holding a status code, a timeout, an ad config and other message fields,
 * with one shared default instance registered for its class. Static setters store a value and set
 * a presence bit in bitField. dynamicMethod answers generic runtime requests by index with a new
 * instance, a builder, the default instance or schema info built from it. getConfig substitutes
 * AdConfig's default when no config is stored.
 */
package app.ads4;

public final class AdRequestConfig extends BaseMessage implements InterfaceIdentifier {
    private ProtoMessage3 versionInfo;
    private int status;
    private int timeoutMillis;
    private AdConfig config;
    private RequestSettings request;
    private ProtoMessageHolder holder;
    private ProtoList fields;
    private ProtoList memoizedFields;
    private Clock clock;
    private ProtoMessageLite lite;
    private RequestExtensions extensions;
    /**
     * Presence bits: setStatus sets 1 and setConfig sets 8.
     */
    private int bitField;
    /**
     * Static initializers run in textual order, so this is assigned before the static block below
     * registers it.
     */
    private static final AdRequestConfig DEFAULT_INSTANCE = new AdRequestConfig();

    public AdRequestConfig() {
        // The timeout defaults to 1000 and both list fields start as the same empty list.
        timeoutMillis = 1000;
        fields = ListUtil.EMPTY_LIST;
        memoizedFields = fields;
    }

    public static void setStatus(AdRequestConfig config, StatusValue statusValue) {
        config.status = statusValue.value;
        config.bitField |= 1;
    }

    @Override
    public final Object dynamicMethod(int methodIndex, BaseMessage baseMessage) {
        // Indices are one-based: index 3 becomes case 2 and returns schema info, and any index
        // outside 1 to 6 returns null.
        switch (methodIndex - 1) {
            case 0:
                // A constant, independent of any field value.
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                StatusValue defaultStatus = StatusValue.DEFAULT;
                // The array mixes looked-up strings with helper objects and classes and is handed,
                // with the default instance, to the schema info.
                Object[] firebaseAnalyticsDataProvider = new Object[]{StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), FlagChecker.instance, StringTable.StringLookup.decodeString(""), FieldInfoHolder.INSTANCE, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), EnumVerifier.class, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), MessageValidator.class};
                String str = StringTable.StringLookup.decodeString("");
                return new MessageSchemaInfo(DEFAULT_INSTANCE, str, firebaseAnalyticsDataProvider);
            case 3:
                return new AdRequestConfig();
            case 4:
                return new DefaultBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static AdRequestConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdRequestConfig getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setConfig(AdRequestConfig config, AdConfig adConfig) {
        config.config = adConfig;
        config.bitField |= 8;
    }

    public final AdConfig getConfig() {
        AdConfig adConfig = this.config;
        return adConfig == null ? AdConfig.getDefaultInstance() : adConfig;
    }

    static {
        BaseMessage.registerDefaultInstance(AdRequestConfig.class, DEFAULT_INSTANCE);
    }
}

/*
 * Holds one ad request record as a protobuf-lite style message: string, long and int fields plus a
 * bitField marking which have been set. The static block creates and registers one shared default
 * instance. dispatchMethod returns that instance for code 6 and builds its MessageInfo for code 3.
 * Static setters write straight into a given instance, and each one sets its own presence bit.
 */
package app.ads4;

public final class AdRequestProto extends BaseMessage implements MessageAccessor {
    private static final AdRequestProto DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 adUnitId, 0x2 endMillis, 0x4 requestId, 0x8 adFormat, 0x10 userAgent,
     * 0x400 errorDomain, 0x800 statusCode; no code here sets any other bit.
     */
    private int bitField;
    private long endMillis;
    private long startMillis;
    private long timeMillis;
    private String adUnitId_ = "";
    private String requestId_ = "";
    private String adFormat_ = "";
    private String userAgent_ = "";
    private String countryCode_ = "";
    private String sdkVersion_ = "";
    private long durationMillis_ = 0;
    private int statusCode_;
    private String errorDomain_ = "";
    private ProtoList extensions_ = ProtoLists.EMPTY;

    static {
        AdRequestProto defaultInstance = new AdRequestProto();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(AdRequestProto.class, defaultInstance);
    }

    public static AdRequestProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.ads4.BaseMessage
    public final Object dispatchMethod(int i, BaseMessage baseMessage) {
        // Codes not listed, such as 2 or 7, return null.
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                // Sixteen slots: thirteen decoded strings, then the ExtensionField class, one more
                // string and the ExtensionDefault instance, handed with a further string to
                // MessageInfo.
                Object[] objArr = new Object[16];
                objArr[0] = StringTable.StringLookup.decodeString("");
                objArr[1] = StringTable.StringLookup.decodeString("");
                objArr[2] = StringTable.StringLookup.decodeString("");
                objArr[3] = StringTable.StringLookup.decodeString("");
                objArr[4] = StringTable.StringLookup.decodeString("");
                objArr[5] = StringTable.StringLookup.decodeString("");
                objArr[6] = StringTable.StringLookup.decodeString("");
                objArr[7] = StringTable.StringLookup.decodeString("");
                objArr[8] = StringTable.StringLookup.decodeString("");
                objArr[9] = StringTable.StringLookup.decodeString("");
                objArr[10] = StringTable.StringLookup.decodeString("");
                objArr[11] = StringTable.StringLookup.decodeString("");
                objArr[12] = StringTable.StringLookup.decodeString("");
                objArr[13] = ExtensionField.class;
                objArr[14] = StringTable.StringLookup.decodeString("");
                objArr[15] = ExtensionDefault.INSTANCE;
                String decodeString = StringTable.StringLookup.decodeString("");
                return new MessageInfo(DEFAULT_INSTANCE, decodeString, objArr);
            case 4:
                return new AdRequestProto();
            case 5:
                return new AdRequestProtoBuilder(0);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    // The status code is stored one below the value passed in.
    public static void setStatusCode(AdRequestProto proto, int value) {
        // For example, passing 1 stores 0, and passing Integer.MIN_VALUE wraps around to
        // Integer.MAX_VALUE.
        proto.statusCode_ = value - 1;
        proto.bitField |= 0x800;
    }

    public static void setUserAgent(AdRequestProto proto, String value) {
        proto.bitField |= 0x10;
        proto.userAgent_ = value;
    }

    public static void setErrorDomain(AdRequestProto proto, String value) {
        proto.bitField |= 0x400;
        proto.errorDomain_ = value;
    }

    public static void setEndMillis(AdRequestProto proto, long value) {
        proto.bitField |= 2;
        proto.endMillis = value;
    }

    public static void setAdUnitId(AdRequestProto proto, String value) {
        // getClass() throws NullPointerException on null, so a null id changes neither the bit nor
        // the field; setUserAgent, setErrorDomain and setAdFormat make no such check.
        value.getClass();
        proto.bitField |= 1;
        proto.adUnitId_ = value;
    }

    public static void setRequestId(AdRequestProto proto, String value) {
        // Same null check as setAdUnitId.
        value.getClass();
        proto.bitField |= 4;
        proto.requestId_ = value;
    }

    public static AdRequestProtoBuilder newBuilder() {
        // Builders are made from the shared default, which the static block sets up when the class
        // loads.
        return (AdRequestProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setAdFormat(AdRequestProto proto, String value) {
        proto.bitField |= 8;
        proto.adFormat_ = value;
    }
}

/*
 * Message type with five private fields and one default instance, which is created and registered
 * when the class loads. dispatchMethod answers numbered requests with that instance, a new
 * message, a holder, or a MessageInfo describing the fields.
 */
package app.ads4;

public final class SignalMessage2 extends BaseMessage implements MessageAccessor {
    private static final SignalMessage2 DEFAULT_INSTANCE;
    // Field names are resolved by name through the message info built below.
    private int zze;
    private ConfigMessage5 zzg;
    private long zzh;
    private String zzf = "";
    private String zzi = "";

    static {
        SignalMessage2 signalMessage2 = new SignalMessage2();
        DEFAULT_INSTANCE = signalMessage2;
        BaseMessage.registerDefaultInstance(SignalMessage2.class, signalMessage2);
    }

    public static SignalMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * After one is subtracted, 0 gives byte 1 and 2 gives a MessageInfo over the default instance,
     * a decoded info string and five decoded field names. 3 gives a new message, 4 a
     * RequestHolder, and 5 the default instance; anything else, including input 2, gives null.
     */
    @Override // app.ads4.BaseMessage
    public final Object dispatchMethod(int i, BaseMessage baseMessage) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new RequestHolder(null);
                }
                return new SignalMessage2();
            }
            Object[] objArr = {StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""),
                    StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")};
            SignalMessage2 defaultInstance = DEFAULT_INSTANCE;
            String info = StringTable.StringLookup.decodeString("");
            return new MessageInfo(defaultInstance, info, objArr);
        }
        return (byte) 1;
    }
}

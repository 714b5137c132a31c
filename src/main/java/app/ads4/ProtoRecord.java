/*
 * Message type whose dispatch answers numbered operations for BaseMessage. The static block
 * creates the default instance and registers it for the class before any dispatch runs, so
 * dispatch and getDefaultInstance always see that same object.
 */
package app.ads4;

public final class ProtoRecord extends BaseMessage implements MessageAccessor {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int flags;
    private int count;
    /**
     * expiresAt starts at -1 rather than 0 in every new record, including the default instance.
     */
    private long expiresAt = -1L;

    static {
        DEFAULT_INSTANCE = new ProtoRecord();
        BaseMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int op, BaseMessage arg) {
        // op is one-based: op 1 returns byte 1, op 3 returns schema info built on the default
        // instance, op 4 a new record, op 5 a builder and op 6 the default; op 2 and unknown ops
        // return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] info = {StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), app.ads4.ValueKind.VALUE, StringTable.StringLookup.decodeString("")};
                return new MessageInfo(DEFAULT_INSTANCE, StringTable.StringLookup.decodeString(""), info);
            }
            case 3:
                return new ProtoRecord();
            case 4:
                return new RecordBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * A message type built on BaseMessage with two int fields. One of them is read through getMode and
 * is set to 64 by setMode. As in the other message classes, a default instance is registered at
 * class load, and dynamicMethod answers BaseMessage's requests for schema, instances and builders.
 * parseFrom and getDefaultBuilder both work from that default instance.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class ProtoConfig3 extends BaseMessage implements Marker {
    private static final ProtoConfig3 DEFAULT_INSTANCE;
    // field names are looked up reflectively by the message schema
    private int zze;
    private int zzf;

    public ProtoConfig3() {
    }

    /**
     * Static and takes the target message, so the caller decides which instance, typically a
     * builder's working copy, gets mode 64.
     */
    public static void setMode(ProtoConfig3 config) {
        config.zze = 64;
    }

    public static ProtoConfig3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, BaseMessage arg) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3:
                return new MessageInfo(ProtoConfig3.DEFAULT_INSTANCE, "", new Object[]{
                        StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString("") });
            case 4:
                return new ProtoConfig3();
            case 5:
                return new ProtoConfig3Builder(0);
            case 6:
                return ProtoConfig3.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ProtoConfig3 instance = new ProtoConfig3();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefault(ProtoConfig3.class, instance);
    }

    public static ProtoConfig3Builder getDefaultBuilder() {
        // The cast relies on createBuilder producing a ProtoConfig3Builder, the type dynamicMethod
        // returns for code 5.
        return (ProtoConfig3Builder) DEFAULT_INSTANCE.createBuilder();
    }

public final int getMode() {
    return this.zze;
}

public static ProtoConfig3 parseFrom(ByteSequence input, ParseOption option) throws IoFailure {
    return (ProtoConfig3) BaseMessage.parse(DEFAULT_INSTANCE, input, option);
}
}

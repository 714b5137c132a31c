/*
 * Holds a list of MessageProto items in zze, which starts as ArrayProtoList.EMPTY. One default
 * instance is created and registered with BaseMessage when the class loads, and dynamicMethod
 * answers numbered requests from BaseMessage.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class ItemListMessage extends BaseMessage implements MessageAccessor {
    private static final ItemListMessage zzb;
    private ProtoList zze = ArrayProtoList.EMPTY;

    static {
        ItemListMessage defaultInstance = new ItemListMessage();
        zzb = defaultInstance;
        BaseMessage.registerDefault(ItemListMessage.class, defaultInstance);
    }

    /**
     * When the current list returns false from zzc(), it is replaced by a BaseMessage.mutableCopy
     * before the add; when it returns true, the item is added in place.
     */
    public static void addItem(ItemListMessage itemListMessage, MessageProto messageProto) {
        ProtoList protoList = itemListMessage.zze;
        if (!protoList.zzc()) {
            itemListMessage.zze = BaseMessage.mutableCopy(protoList);
        }
        itemListMessage.zze.add(messageProto);
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) zzb.createBuilder();
    }

    public static ItemListMessage getDefaultInstance() {
        return zzb;
    }

    @Override
    public final Object dynamicMethod(int i, BaseMessage lhs) {
        // The switch works on i - 1. So i = 1 returns the byte 1, i = 3 the MessageInfo, i = 4 a
        // new instance, i = 5 a new ProtoBuilder and i = 6 the default instance; i = 2 and any
        // other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = {StringDecoder.DebugLog.decodeString(""), MessageProto.class};
                ItemListMessage defaultInstance = zzb;
                return new MessageInfo(defaultInstance, "", args);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ProtoBuilder(0);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}

/*
 * Message type with three int fields and one shared default instance. The default instance is
 * created and registered with BaseMessage when the class loads, and dispatch answers numbered
 * operation requests.
 */
package app.ads4;

public final class AdRequestMessage extends BaseMessage implements Marker {
    private static final AdRequestMessage DEFAULT_INSTANCE;
    private int zze;
    private int zzf;
    private int zzg;

    @Override
    public final Object dispatch(int i, BaseMessage message) {
        AdRequestMessage defaultInstance;
        // i is shifted down by one. So 1 returns the byte 1, 3 builds a MessageLayout from the
        // default instance and three field descriptors, 4 returns a new empty message, 5 returns a
        // new DefaultTaskHolder and 6 returns the shared default. Both 2 and any unlisted value
        // return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {Support.DebugLog.decodeString(""), Support.DebugLog.decodeString(""), Support.DebugLog.decodeString("")};
                defaultInstance = DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, Support.DebugLog.decodeString(""), objArr);
            case 3:
                return new AdRequestMessage();
            case 4:
                return new DefaultTaskHolder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static AdRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs once at class load, so getDefaultInstance returns the registered instance from then
        // on.
        AdRequestMessage defaultInstance = new AdRequestMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefault(AdRequestMessage.class, defaultInstance);
    }
}

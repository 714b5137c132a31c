/*
 * A message type with an int state and a byte-sequence settings field, built on a reflective
 * message runtime. dynamicMethod answers numbered requests from that runtime: the initialization
 * flag, the field layout, a new instance, a new builder and the default instance. One default
 * instance is created and registered in the static initializer, and builders and parsing start
 * from it. Static helpers write the fields directly on the instance they are given.
 */
package app.ads4;

public final class ClientSettings extends BaseMessage implements Marker
{
    private static final ClientSettings DEFAULT_INSTANCE;
    // Field names are resolved reflectively through the message info.
    private int zze;
    private ByteSequence zzf = ByteSequence.EMPTY;

    @Override
    public final Object dynamicMethod(final int method, final BaseMessage arg) {
        // Requests are numbered from 1. For example, method 4 lands on case 3 and returns a new
        // instance, and method 5 lands on case 4 and returns a builder.
        switch (method - 1) {
            case 0: {
                // Always answers 1 for this request.
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // The field layout names the two fields, which the runtime resolves reflectively.
                final Object[] objects = new Object[] { StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("") };
                final ClientSettings defaultInstance = ClientSettings.DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, StringTable.StringLookup.decodeString(""), objects);
            }
            case 3: {
                return new ClientSettings();
            }
            case 4: {
                return new ClientSettingsMessageBuilder(0);
            }
            case 5: {
                return ClientSettings.DEFAULT_INSTANCE;
            }
            case 6: {
                return null;
            }
            default: {
                return null;
            }
        }
    }

    public static ClientSettingsMessageBuilder newBuilder() {
        // Every builder starts from the shared default instance.
        return (ClientSettingsMessageBuilder)ClientSettings.DEFAULT_INSTANCE.newBuilderForType();
    }

    static {
        DEFAULT_INSTANCE = new ClientSettings();
        // Registration must happen before any parse or builder use looks up this class's default.
        BaseMessage.registerDefaultInstance(ClientSettings.class, ClientSettings.DEFAULT_INSTANCE);
    }

    public static void clearState(final ClientSettings ClientSettings) {
        ClientSettings.zze = 0;
    }

    public static void setSettings(final ClientSettings ClientSettings, final SettingsSequence settings) {
        ClientSettings.zzf = settings;
    }

    public static ClientSettings getDefaultInstance() {
        return ClientSettings.DEFAULT_INSTANCE;
    }

    /**
     * Parsing starts from the shared default instance; an IoFailure propagates to the caller.
     */
    public static ClientSettings parseFrom(final ByteSequence variants, final ParseOption parseOption) throws IoFailure {
        return (ClientSettings)BaseMessage.parsePartialFrom(ClientSettings.DEFAULT_INSTANCE, variants, parseOption);
    }

    public final int getState() {
        return this.zze;
    }

    public final ByteSequence getSettings() {
        return this.zzf;
    }
}

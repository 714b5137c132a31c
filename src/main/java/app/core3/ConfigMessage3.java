/*
 * Generated message with two int fields and one repeated field. zzf starts at 1 instead of 0, and
 * the list starts as the shared immutable empty. dynamicMethod follows the same mapping as the
 * other messages here: its schema table names ModeVerifier.INSTANCE and ConfigMessage2 as entries,
 * ConfigMessage3Builder is its builder, and its default instance is registered at class load.
 */
package app.core3;

import app.sync2.DebugLog;
public final class ConfigMessage3 extends GeneratedMessage implements MessageFactory2 {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    // Field names are kept because the message schema resolves them by name.
    private int zze;
    private int zzf;
    private ProtoList zzg;

    public ConfigMessage3() {
        this.zzf = 1;
        this.zzg = EmptyList.EMPTY;
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the generated-message operations selected by index.
    @Override
    public final Object dynamicMethod(int methodArg) {
        // Traced: 1 gives byte 1, 3 the schema, 4 a new message, 5 a builder and 6 the default
        // instance; any other value gives null.
        int i = methodArg - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ConfigMessage3Builder(0);
            } else {
                return new ConfigMessage3();
            }
        } else {
            Object[] objects = {
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""),
                    ModeVerifier.INSTANCE,
                    DebugLog.decodeString(""),
                    ConfigMessage2.class
            };
            return new MessageSchemaInfo(DEFAULT_INSTANCE, DebugLog.decodeString(""), objects);
        }
    }

    static {
        ConfigMessage3 defaultInstance = new ConfigMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
    }
}

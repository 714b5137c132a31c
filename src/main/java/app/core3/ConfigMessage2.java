/*
 * Message type holding an int flags, a name string and a long timestamp, with one shared default
 * instance registered with GeneratedMessage when the class loads. dynamicMethod answers numbered
 * requests by returning that default, a fresh instance, a SizedConfig builder, a schema
 * GenericCall or a byte flag.
 */
package app.core3;

import app.sync2.DebugLog;

public final class ConfigMessage2 extends GeneratedMessage implements MessageFactory2 {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int flags;
    private String name = "";
    private long timestamp;

    static {
        ConfigMessage2 configMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage2;
        GeneratedMessage.registerDefaultInstance(ConfigMessage2.class, configMessage2);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests are shifted down by one: 1 gives byte 1, 3 gives the GenericCall, 4 a new
        // instance, 5 a SizedConfig, 6 the default, and 2 or unknown numbers give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new GenericCall(DEFAULT_INSTANCE, DebugLog.decodeString(""), new Object[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new SizedConfig(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * Generated lite message holding a config, three boolean flags, a name and a level, with presence
 * bits in bitField0. dynamicMethod answers the message runtime's numbered requests, such as
 * instance creation, builder creation and message info. The static block creates and registers the
 * default instance that getDefaultInstance, newBuilder and the message info use.
 */
package app.core3;

import app.sync2.DebugLog;
public final class Settings2 extends GeneratedMessage implements MessageFactory2 {
    private static final Settings2 DEFAULT_INSTANCE;
    private int bitField0;
    private Config config;
    private boolean enabled;
    private boolean flagged;
    private boolean visible;
    private String name = "";
    private int level;

    public Settings2() {
    }

    @Override // app.core3.GeneratedMessage
    public final Object dynamicMethod(int i) {
        Object newMessageInfo;
        // Request numbers are 1-based. 1 returns byte 1 and 2 returns null. 3 builds message info
        // from the default instance and a seven-entry array. 4 returns a new empty instance, 5 a
        // new builder, and 6 the default instance. Any other number yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
                newMessageInfo = new GenericCall(DEFAULT_INSTANCE, DebugLog.decodeString(""), objArr);
                break;
            case 3:
                return new Settings2();
            case 4:
                return new SettingsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                newMessageInfo = null;
                break;
        }
        return newMessageInfo;
    }

    public static Settings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit value 1 marks config as present, setName sets bit value 2, and bit value 32 marks
     * visible.
     */
    public final boolean hasConfig() {
        return (this.bitField0 & 1) != 0;
    }

    /**
     * Never returns null: an absent config falls back to Config.getDefault().
     */
    public final Config getConfig() {
        return this.config == null ? Config.getDefault() : this.config;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean hasVisible() {
        return (this.bitField0 & 32) != 0;
    }

    static {
        Settings2 settings2 = new Settings2();
        DEFAULT_INSTANCE = settings2;
        GeneratedMessage.registerDefaultInstance(Settings2.class, settings2);
    }

    /**
     * Sets presence bit 2 before storing the name.
     */
    public static void setName(Settings2 settings2, String str) {
        settings2.bitField0 |= 2;
        settings2.name = str;
    }

    /**
     * The builder comes from the registered default instance and is cast to SettingsBuilder.
     */
    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}

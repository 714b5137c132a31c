/*
 * Generated settings message with a string, two booleans and an int, plus zze as a presence
 * bitmask. setName fills the string and sets bit 1, while the has methods test bits 2, 4 and 8.
 * dynamicMethod serves the schema, new instances, a NamedBuilder and the default instance
 * registered at class load.
 */
package app.core3;

import app.sync2.DebugLog;
public final class SettingsMessage2 extends GeneratedMessage implements MessageFactory2 {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    // Field names are kept because the message schema resolves them by name.
    private int zze;
    private boolean zzg;
    private boolean zzh;
    private int zzi;
    private String zzf = "";

    static {
        SettingsMessage2 settings = new SettingsMessage2();
        DEFAULT_INSTANCE = settings;
        GeneratedMessage.registerDefaultInstance(SettingsMessage2.class, settings);
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(SettingsMessage2 builder, String nameValue) {
        // Calling getClass forces a NullPointerException on a null name before the presence bit or
        // the field is touched.
        nameValue.getClass();
        builder.zze |= 1;
        builder.zzf = nameValue;
    }

    public final String getName() {
        return this.zzf;
    }

    public final int getLevel() {
        return this.zzi;
    }

    public final boolean getEnabled() {
        return this.zzg;
    }

    public final boolean getVisible() {
        return this.zzh;
    }

    public final boolean hasSecondaryField() {
        // Each has method tests one bit of zze. For example, zze of 3 sets bits 1 and 2, so
        // hasSecondaryField is true and hasTertiaryField is false.
        return (this.zze & 2) != 0;
    }

    public final boolean hasTertiaryField() {
        return (this.zze & 4) != 0;
    }

    public final boolean hasQuaternaryField() {
        return (this.zze & 8) != 0;
    }

    // Dispatches the generated-message operations selected by index.
    @Override
    public final Object dynamicMethod(int methodArg) {
        // Same argument mapping as the other messages: 1 gives byte 1, 3 the schema, 4 a new
        // message, 5 a builder and 6 the default instance; any other value gives null.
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
                return new NamedBuilder(0);
            } else {
                return new SettingsMessage2();
            }
        } else {
            Object[] objects = {
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""),
                    DebugLog.decodeString("")
            };
            return new MessageSchemaInfo(DEFAULT_INSTANCE, DebugLog.decodeString(""), objects);
        }
    }
}

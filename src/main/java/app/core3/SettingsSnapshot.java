/*
 * Message holding a boolean, an int mode and three strings, each with a presence bit. The strings
 * start empty rather than null. getModeNumber maps the stored mode to a one-based number and falls
 * back to 1. The runtime drives construction, builder creation and schema lookup through
 * dynamicMethod, and the static initializer registers the shared default instance.
 */
package app.core3;

import app.sync2.DebugLog;
public final class SettingsSnapshot extends LiteMessage implements MessageFactory2 {
    private static final SettingsSnapshot DEFAULT_INSTANCE = new SettingsSnapshot();
    /**
     * Presence bits: 1 mode, 2 value, 4 name, 8 extra, 16 enabled.
     */
    private int bitField0;
    private boolean enabled;
    private int mode;
    private String nameText;
    private String valueText;
    private String extraText;

    public SettingsSnapshot() {
        // Empty defaults keep the string getters from returning null on a fresh instance.
        this.nameText = "";
        this.valueText = "";
        this.extraText = "";
    }

    // Answers the message runtime's requests, selected by the operation code
    @Override
    public final Object dynamicMethod(int method) {
        // Code 1 returns 1, code 3 the schema, code 4 a new instance, code 5 a DefaultConfig2
        // builder and code 6 the default instance. Code 2 and any other code give null.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // The third entry is the ModeVerifier instance rather than decoded text.
                Object[] fieldInfo = {DebugLog.decodeString(""), DebugLog.decodeString(""), ModeVerifier.VERIFIER,
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString("")};
                return new GenericCall(SettingsSnapshot.DEFAULT_INSTANCE, DebugLog.decodeString(""), fieldInfo);
            }
            case 3: {
                return new SettingsSnapshot();
            }
            case 4: {
                return new DefaultConfig2();
            }
            case 5: {
                return SettingsSnapshot.DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        LiteMessage.registerDefaultInstance(SettingsSnapshot.class, SettingsSnapshot.DEFAULT_INSTANCE);
    }

    public static SettingsSnapshot getDefaultInstance() {
        return SettingsSnapshot.DEFAULT_INSTANCE;
    }

    // Stored values 0-4 map to 1-5; any other value maps to 1
    public final int getModeNumber() {
        int number;
        // For example, a stored 3 fails the tests for 0, 1 and 2 and returns 4 through number. A
        // stored 7 fails every test and returns 1.
        int mode = this.mode;
        if(mode != 0) {
            number = 2;
            if(mode != 1) {
                if(mode != 2) {
                    number = 4;
                    if(mode != 3) {
                        return mode == 4 ? 5 : 1;
                    }
                    return number;
                }
                else {
                    return 3;
                }
            }
            return number;
        }
        number = 1;
        return number;
    }

    public final boolean hasName() {
        return (this.bitField0 & 4) != 0;
    }

    public final String getName() {
        return this.nameText;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getValueText() {
        return this.valueText;
    }

    public final boolean hasEnabledFlag() {
        return (this.bitField0 & 16) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasMode() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasExtra() {
        return (this.bitField0 & 8) != 0;
    }

    public final String getExtraText() {
        return this.extraText;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static SettingsSnapshot getInstance() {
        return SettingsSnapshot.DEFAULT_INSTANCE;
    }
}

/*
 * Message with four optional fields, each with a presence bit in one shared bit field: an int
 * kind, two nested AppMessage values and a boolean. The static setters write a field and set its
 * bit. The nested getters fall back to the AppMessage default instance when a field is unset. The
 * runtime reaches construction, builders and the schema through dynamicMethod, and the static
 * initializer registers the shared default instance.
 */
package app.core3;

import app.sync2.DebugLog;
public final class SettingsMessage extends LiteMessage implements MessageFactory2 {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    /**
     * Presence bits: 1 value kind, 2 primary, 4 secondary, 8 enabled.
     */
    private int bitField0;
    private int valueKind;
    private AppMessage primary;
    private AppMessage secondary;
    private boolean enabled;

    public static Builder newBuilder() {
        return (Builder)SettingsMessage.DEFAULT_INSTANCE.newBuilderForType();
    }

    public SettingsMessage() {
    }

    // Answers the message runtime's requests, selected by the operation code
    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one, so code 1 hits case 0. Code 2, and any code outside 1 to
        // 6, falls through to null.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fieldInfo = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString("")};
                // The schema pairs the default instance with a layout descriptor and five field
                // entries.
                return new GenericCall(SettingsMessage.DEFAULT_INSTANCE, DebugLog.decodeString(""), fieldInfo);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return SettingsMessage.DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned and
        // non-null when it is registered.
        LiteMessage.registerDefaultInstance(SettingsMessage.class, SettingsMessage.DEFAULT_INSTANCE);
    }

    public static SettingsMessage getDefaultInstance() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    public static void setEnabled(SettingsMessage message, boolean enabled) {
        // Setting a field also marks it present, so hasEnabled reports true even when the stored
        // value is false.
        message.bitField0 |= 8;
        message.enabled = enabled;
    }

    public static void setValueKind(SettingsMessage message, int valueKind) {
        message.bitField0 |= 1;
        message.valueKind = valueKind;
    }

    public static void setPrimary(SettingsMessage message, AppMessage primary) {
        message.primary = primary;
        message.bitField0 |= 2;
    }

    public static void setSecondary(SettingsMessage message, AppMessage secondary) {
        message.secondary = secondary;
        message.bitField0 |= 4;
    }

    /**
     * Returns 0 when unset; hasValueKind tells that apart from an explicit 0.
     */
    public final int getValueKind() {
        return this.valueKind;
    }

    public final AppMessage getSecondary() {
        AppMessage secondary = this.secondary;
        // An unset secondary never yields null. Callers see the default instance, and hasSecondary
        // tells the two cases apart.
        return secondary == null ? AppMessage.getDefaultInstance() : secondary;
    }

    public final boolean hasValueKind() {
        return (this.bitField0 & 1) != 0;
    }

    public final AppMessage getPrimary() {
        AppMessage primary = this.primary;
        return primary == null ? AppMessage.getDefaultInstance() : primary;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasSecondary() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}

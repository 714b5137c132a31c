/*
 * Generated-style message with three string fields and a boolean, read through getters. A single
 * default instance is registered with ProtoBase when the class loads and is returned by
 * getDefaultInstance. dynamicMethod returns a byte flag, field layout info, new instances, a
 * builder or the default instance, chosen by index.
 */
package app.ads4;

import app.ads4.StringLookup;

@Deprecated
public final class KeyTemplateMessage extends ProtoBase implements MessageAccessor {
    private static final KeyTemplateMessage vtable = new KeyTemplateMessage();
    private int flags;

    /**
     * Fields start as empty strings and false, which the default instance keeps.
     */
    private String outputPrefix = "";
    private String typeUrl = "";
    private String value = "";
    private boolean enabled;

    static {
        ProtoBase.registerDefaultInstance(KeyTemplateMessage.class, vtable);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int method, ProtoBase arg0) {
        // The switch uses method minus one, so method 4 reaches case 3 and returns a fresh
        // message; an index with no case, such as 2, returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[] {
                        StringLookup.decodeString(""),
                        StringLookup.decodeString(""),
                        StringLookup.decodeString(""),
                        StringLookup.decodeString(""),
                        StringLookup.decodeString("")
                };
                return new MessageInfo(
                        vtable,
                        StringLookup.decodeString(""),
                        fields
                );
            case 3:
                return new KeyTemplateMessage();
            case 4:
                return new MessageBuilder(null);
            case 5:
                return vtable;
        }
        return null;
    }

    public static KeyTemplateMessage getDefaultInstance() {
        return vtable;
    }

    public final String getOutputPrefix() {
        return outputPrefix;
    }

    public final String getValue() {
        return value;
    }

    public final String getTypeUrl() {
        return typeUrl;
    }

    public final boolean isEnabled() {
        return enabled;
    }

}

/*
 * Message with scalar fields, strings and five repeated lists, registered with BaseMessage under
 * one shared default instance. dynamicMethod, which MessageFactory calls, is the dispatch point
 * that turns small integer codes into the default instance, a new instance, a builder or a
 * field-description GenericCall. Repeated fields start on the shared EmptyList and are swapped for
 * a mutable copy only when a static mutator writes to them.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.List;


public final class RootMessage extends BaseMessage implements MessageFactory2 {
    /**
     * Created before the static block runs, since static initializers run in textual order, so the
     * registration below always sees a non-null instance.
     */
    private static final RootMessage DEFAULT_INSTANCE = new RootMessage();
    private long timestamp_;
    private int bitField0_;
    private int number_;
    private boolean flag_;
    private String label_ = "";
    /**
     * All five list fields start on the same EmptyList.EMPTY_LIST, because each later initializer
     * copies an earlier field that already holds it.
     */
    private ProtoList tags_ = EmptyList.EMPTY_LIST;
    private ProtoList items_ = tags_;
    private ProtoList extras_ = tags_;
    private String encoded_ = "";
    private ProtoList names_ = tags_;
    private ProtoList optionList_ = names_;
    private String text_ = "";

    static {
        BaseMessage.registerDefaultInstance(RootMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Copy-on-write: a list that is not mutable, such as the shared empty list, is first replaced
     * by a mutable copy so the write never touches shared storage. The index must already exist in
     * items_, since set replaces an element rather than appending one.
     */
    public static void setOption(RootMessage message, int i, SettingsMessage2 value) {
        ProtoList items = message.items_;
        if (!items.isMutable()) {
            message.items_ = BaseMessage.mutableCopy(items);
        }
        message.items_.set(i, value);
    }

    public static void clearExtras(RootMessage message) {
        // Points back at the shared empty list instead of clearing in place, which also works when
        // the current list is immutable.
        message.extras_ = EmptyList.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes map as follows: 1 gives the byte 1, 3 the field-description GenericCall, 4 a new
        // empty message, 5 a new builder and 6 the default instance; any other code, 2 included,
        // gives null.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new RootMessageBuilder(0);
                }
                return new RootMessage();
            }
            // Decoded strings are mixed with the nested message classes TagMessage,
            // SettingsMessage2, ConfigMessage, RegistryKey and OptionMessage, and the array goes
            // unchanged to GenericCall together with the default instance.
            Object[] objects = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                    DebugLog.decodeString(""), DebugLog.decodeString(""), TagMessage.class,
                    DebugLog.decodeString(""), SettingsMessage2.class, DebugLog.decodeString(""), ConfigMessage.class,
                    DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), RegistryKey.class,
                    DebugLog.decodeString(""), OptionMessage.class, DebugLog.decodeString("")};
            RootMessage instance = DEFAULT_INSTANCE;
            String decoded = DebugLog.decodeString("");
            return new GenericCall(instance, decoded, objects);
        }
        return (byte) 1;
    }

    public static RootMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RootMessageBuilder newBuilder() {
        // Casts the createBuilder result of the default instance to RootMessageBuilder.
        return (RootMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RootMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getOptionList() {
        return this.optionList_;
    }

    public final SettingsMessage2 getOption(int i) {
        // Reads items_, the list that setOption writes and getItemCount measures, not the
        // optionList_ returned by getOptionList.
        return (SettingsMessage2) this.items_.get(i);
    }

    public final int getItemCount() {
        return this.items_.size();
    }

    public final List getTagList() {
        return this.tags_;
    }

    public final ProtoList getNameList() {
        return this.names_;
    }

    public final int getNameCount() {
        return this.names_.size();
    }

    public final boolean hasSecondaryField() {
        // Presence bits in bitField0_: the value 2 marks the secondary field, and hasPrimaryField
        // below tests the value 1.
        return (this.bitField0_ & 2) != 0;
    }

    public final String getText() {
        return this.text_;
    }

    public final boolean hasPrimaryField() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final ProtoList getExtraList() {
        return this.extras_;
    }

    public final boolean isFlagged() {
        return this.flag_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }
}

/*
 * Holds four repeated fields of a generated message: two primitive lists (zze, read as states, and
 * zzf, read as events) and two message lists (zzg of BlockList items and zzh of TagEntry tags).
 * Every list starts as a shared immutable empty instance. Each static mutator swaps in a mutable
 * copy before changing a list, so the shared empties and the default instance are never written
 * through. The clear methods put the shared empty back rather than emptying a list in place.
 * dynamicMethod answers the runtime's requests for the schema, a fresh instance, a builder or the
 * default instance.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.List;

public final class AppMessage extends GeneratedMessage implements MessageFactory2 {
    private static final AppMessage DEFAULT_INSTANCE;
    // Field names are kept because the message schema resolves them by name.
    private PrimitiveList zze;
    private PrimitiveList zzf;
    private ProtoList zzg;
    private ProtoList zzh;

    public AppMessage() {
        // One empty instance serves both primitive fields. That is harmless because it is
        // immutable and the add paths copy it before writing.
        PrimitiveList empty = PrimitiveArrayList.EMPTY;
        this.zzf = empty;
        this.zze = empty;
        this.zzg = EmptyList.EMPTY;
        this.zzh = EmptyList.EMPTY;
    }

    /**
     * Copy-on-write: if zzh is still unmodifiable, such as the shared empty, it is first replaced
     * with a mutable copy, and remove then follows ProtoList's index rules.
     */
    public static void removeTag(AppMessage msg, int index) {
        ProtoList list = msg.zzh;
        if (!list.isModifiable()) {
            msg.zzh = GeneratedMessage.mutableCopy(list);
        }
        msg.zzh.remove(index);
    }

    public static void removeItem(AppMessage msg, int index) {
        msg.ensureItemListMutable();
        msg.zzg.remove(index);
    }

    public static void addAllItems(AppMessage msg, ArrayList values) {
        msg.ensureItemListMutable();
        AbstractMessage.addAll(values, msg.zzg);
    }

    public static void addAllTags(AppMessage msg, List values) {
        ProtoList list = msg.zzh;
        if (!list.isModifiable()) {
            msg.zzh = GeneratedMessage.mutableCopy(list);
        }
        AbstractMessage.addAll(values, msg.zzh);
    }

    public static void addAllStates(AppMessage msg, List values) {
        PrimitiveList list = msg.zze;
        // The primitive lists report mutability through the isMutable field of AbstractProtoList
        // rather than through isModifiable, hence the cast.
        if (!((AbstractProtoList) list).isMutable) {
            msg.zze = GeneratedMessage.mutablePrimitiveCopy(list);
        }
        AbstractMessage.addAll(values, msg.zze);
    }

    public static void addAllEvents(AppMessage msg, List values) {
        PrimitiveList list = msg.zzf;
        if (!((AbstractProtoList) list).isMutable) {
            msg.zzf = GeneratedMessage.mutablePrimitiveCopy(list);
        }
        AbstractMessage.addAll(values, msg.zzf);
    }

    public static void clearItems(AppMessage msg) {
        // This reassigns the shared empty list, so a list that a caller got earlier from
        // getItemsList keeps its old contents.
        msg.zzg = EmptyList.EMPTY;
    }

    public static void clearTags(AppMessage msg) {
        msg.zzh = EmptyList.EMPTY;
    }

    public static void clearEvents(AppMessage msg) {
        msg.zzf = PrimitiveArrayList.EMPTY;
    }

    public static void clearStates(AppMessage msg) {
        msg.zze = PrimitiveArrayList.EMPTY;
    }

    public final void ensureItemListMutable() {
        ProtoList list = this.zzg;
        if (!list.isModifiable()) {
            this.zzg = GeneratedMessage.mutableCopy(list);
        }
    }

    public static AppMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getItemsCount() {
        return this.zzg.size();
    }

    public final int getTagsCount() {
        return this.zzh.size();
    }

    public final int getStatesCount() {
        // Reads the size field directly, which relies on zze being a PrimitiveArrayList; the cast
        // fails for any other PrimitiveList held here.
        return ((PrimitiveArrayList) this.zze).size;
    }

    public final int getEventsCount() {
        return ((PrimitiveArrayList) this.zzf).size;
    }

    // Dispatches the generated-message operations selected by index.
    @Override
    public final Object dynamicMethod(int methodArg) {
        // Argument mapping, traced: 1 returns byte 1, 3 the schema info, 4 a new empty message, 5
        // a new builder and 6 the default instance; 2 and any other value return null.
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
                return new AppMessageBuilder(0);
            } else {
                return new AppMessage();
            }
        } else {
            Object[] objects = {
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""),
                    BlockList.class,
                    DebugLog.decodeString(""),
                    TagEntry.class
            };
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
    }

    /**
     * Returns the live list, not a copy, and it can be the shared immutable empty.
     */
    public final List getStatesList() {
        return this.zze;
    }

    public final List getEventsList() {
        return this.zzf;
    }

    public final ProtoList getItemsList() {
        return this.zzg;
    }

    public final ProtoList getTagsList() {
        return this.zzh;
    }

    public static AppMessageBuilder newBuilder() {
        return (AppMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AppMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final BlockList getItems(int index) {
        return (BlockList) this.zzg.get(index);
    }

    public final TagEntry getTags(int index) {
        return (TagEntry) this.zzh.get(index);
    }

    static {
        // Created and registered while the class initialises, so getDefaultInstance and newBuilder
        // can rely on it.
        AppMessage newDefault = new AppMessage();
        DEFAULT_INSTANCE = newDefault;
        GeneratedMessage.registerDefaultInstance(AppMessage.class, newDefault);
    }
}

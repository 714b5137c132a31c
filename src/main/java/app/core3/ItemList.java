/*
 * Message type holding a repeated list of SettingsMessage3 items, with a shared default instance
 * registered when the class loads. The list starts as EmptyList.EMPTY and becomes a private
 * mutable copy on the first addItem, so shared immutable lists are not appended to. dynamicMethod
 * maps numbered requests to the same kinds of objects as the other generated messages, including
 * an ItemListBuilder.
 */
package app.core3;

import app.sync2.DebugLog;

public final class ItemList extends GeneratedMessage implements MessageFactory2 {
    private static final ItemList DEFAULT_INSTANCE;
    private ProtoList items = EmptyList.EMPTY;

    /**
     * Copy-on-write step: an immutable list is first replaced by GeneratedMessage.mutableCopy, so
     * the EmptyList.EMPTY the field starts with is never added to.
     */
    public static void addItem(ItemList itemList, SettingsMessage3 settingsMessage3) {
        ProtoList protoList = itemList.items;
        if (!protoList.isMutable()) {
            itemList.items = GeneratedMessage.mutableCopy(protoList);
        }
        itemList.items.add(settingsMessage3);
    }

    static {
        ItemList itemList = new ItemList();
        DEFAULT_INSTANCE = itemList;
        GeneratedMessage.registerDefaultInstance(ItemList.class, itemList);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Same shifted numbering: 1 gives byte 1, 3 a GenericCall naming SettingsMessage3 as the
        // element class, 4 a new instance, 5 a builder, 6 the default, and others null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new GenericCall(DEFAULT_INSTANCE, "", new Object[]{DebugLog.decodeString(""), SettingsMessage3.class});
            case 3:
                return new ItemList();
            case 4:
                return new ItemListBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProtoList getItems() {
        return this.items;
    }

    /**
     * Expects at least one item, because it reads index 0 directly.
     */
    public final SettingsMessage3 getFirstItem() {
        return (SettingsMessage3) this.items.get(0);
    }
}

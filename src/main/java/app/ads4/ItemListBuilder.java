/*
 * Builds ProtoSettings messages. Before changing the message it holds, each mutator calls
 * copyOnWrite and clears isBuilt if the builder has already been built.
 */
package app.ads4;

public final class ItemListBuilder extends MessageBuilder implements MessageAccessor {
    public ItemListBuilder() {
        super(ProtoSettings.getDefaultInstance());
    }

    public final void clearItems() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoSettings.setFlags((ProtoSettings) this.defaultInstance);
    }

    public final void addItem(ConfigMessage4 item) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoSettings.setSettings((ProtoSettings) this.defaultInstance, item);
    }

    public ItemListBuilder(int i) {
        super(ProtoSettings.getDefaultInstance());
    }
}

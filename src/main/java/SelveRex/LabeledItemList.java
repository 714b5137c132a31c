/*
 * A value type pairing a label and an index with a StringDecoder2 of ItemList items, produced by a
 * Builder that checks all three fields. The built object holds the same items reference that the
 * builder held. Equality and hashing hand the items part to that object's own equals and hashCode.
 */
package SelveRex;

public final class LabeledItemList extends Values.Group.Detail.Part.Element.ItemList {

    public final String label;
    public final int index;
    public final StringDecoder2<Values.Group.Detail.Part.Element.ItemList.Item> items;

    public static final class Builder extends Values.Group.Detail.Part.Element.ItemList.Builder {
        public String label;
        /**
         * index is boxed so that build can tell an unset value apart from 0.
         */
        public Integer index;
        public StringDecoder2<Values.Group.Detail.Part.Element.ItemList.Item> items;

        // Collects the names of missing required fields before building.
        public LabeledItemList build() {
            String message = "";
            if (this.label == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(""));
            }
            if (this.index == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.items == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (message.isEmpty()) {
                // intValue unboxes index explicitly for the int constructor parameter.
                return new LabeledItemList(this.label, this.index.intValue(), this.items);
            }
            throw new IllegalStateException(messages.MessageJoiner.join("", new StringBuilder(), message));
        }

    }

    public LabeledItemList(String str, int i, StringDecoder2<Values.Group.Detail.Part.Element.ItemList.Item> arrayList) {
		super();
        this.label = str;
        this.index = i;
        // Stores the items reference itself without copying it, so this object shares it with
        // whoever passed it in.
        this.items = arrayList;
    }

    // Not meant to be called; always throws.
    public LabeledItemList() {
        super();
        // throw null raises a NullPointerException after the superclass constructor has run, so no
        // instance is ever handed back.
        throw null;
    }

    @Override
    public String label() {
        return this.label;
    }

    @Override
    public int index() {
        return this.index;
    }

    @Override
    public StringDecoder2<Values.Group.Detail.Part.Element.ItemList.Item> items() {
        return this.items;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(app.sync2.DebugLog.decodeString(""));
        app.logging.LogUtils.appendText(sb, label, "");
        textappend.TextAppender.appendInt(sb, index, "");
        return sb.append(items).append(app.sync2.DebugLog.decodeString("")).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Values.Group.Detail.Part.Element.ItemList)) {
            return false;
        }
        Values.Group.Detail.Part.Element.ItemList other = (Values.Group.Detail.Part.Element.ItemList) obj;
        // index is compared as an int, while label and items use their own equals. Whether the
        // items match is therefore decided by StringDecoder2's equals.
        return this.label.equals(other.label()) && this.index == other.index() && this.items.equals(other.items());
    }

    @Override
    public int hashCode() {
        // Uses the same XOR-then-multiply-by-1000003 scheme over the fields that equals checks, in
        // the order label, index, items.
        return ((((this.label.hashCode() ^ 1000003) * 1000003) ^ this.index) * 1000003) ^ this.items.hashCode();
    }
}

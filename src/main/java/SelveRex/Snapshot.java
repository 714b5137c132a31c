/*
 * Snapshot is an immutable Details with five values. meta is required, items and extras are
 * optional StringDecoder2 collections of Report.Entry, flag is an optional Boolean, and count is
 * an int. equals and hashCode treat items, extras and flag as nullable and compare against any
 * Details through its getters. SnapshotBuilder can start empty or from an existing Details, and
 * toBuilder copies this snapshot into one so that a changed copy can be built. build requires only
 * meta and count.
 */
package SelveRex;

import messageformat.ColorMath;
import model.Report.Record.Section.Details;
import app.ui.LogMessageBuilder;
import app.sync2.DebugLog;

public final class Snapshot extends Details {

    public final StringDecoder2<Report.Entry> extras;

    public final Boolean flag;

    public final Meta meta;

    public final int count;

    public final StringDecoder2<Report.Entry> items;

    /**
     * No checks run here. When the Snapshot is made through SnapshotBuilder, meta is non-null, and
     * equals and hashCode rely on that when they call methods on meta directly.
     */
    public Snapshot(Meta meta, StringDecoder2<Report.Entry> items, StringDecoder2<Report.Entry> extras, Boolean flag, int count) {
        this.meta = meta;
        this.items = items;
        this.extras = extras;
        this.flag = flag;
        this.count = count;
    }

    /**
     * Each nullable field counts as equal when both sides are null; any mismatch reaches a return
     * false at its own nesting level.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Details)) {
            return false;
        } else {
            Details details = (Details) other;
            if (this.meta.equals(details.getMeta())) {
                StringDecoder2<Report.Entry> items = this.items;
                if (items == null ? details.getItems() == null : items.equals(details.getItems())) {
                    StringDecoder2<Report.Entry> extras = this.extras;
                    if (extras == null ? details.getExtras() == null : extras.equals(details.getExtras())) {
                        Boolean flag = this.flag;
                        if (flag != null ? flag.equals(details.getFlag()) : details.getFlag() == null) {
                            return this.count == details.getCount();
                        }

                        return false;
                    }

                    return false;
                }

                return false;
            }

            return false;
        }
    }

    /**
     * A null items, extras or flag contributes 0 before the multiply by 1000003, matching the null
     * case in equals, so equal snapshots get the same hash.
     */
    @Override
    public final int hashCode() {
        int hash = (this.meta.hashCode() ^ 1000003) * 1000003;
        StringDecoder2<Report.Entry> items = this.items;
        hash = (hash ^ (items == null ? 0 : items.hashCode())) * 1000003;
        StringDecoder2<Report.Entry> extras = this.extras;
        hash = (hash ^ (extras == null ? 0 : extras.hashCode())) * 1000003;
        Boolean flag = this.flag;
        return (hash ^ (flag != null ? flag.hashCode() : 0)) * 1000003 ^ this.count;
    }

    /**
     * Each field is appended after its own decoded prefix; a null items, extras or flag prints
     * through StringBuilder.append as the text null.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        builder.append(this.meta);
        builder.append(DebugLog.decodeString(""));
        builder.append(this.items);
        builder.append(DebugLog.decodeString(""));
        builder.append(this.extras);
        builder.append(DebugLog.decodeString(""));
        builder.append(this.flag);
        builder.append(DebugLog.decodeString(""));
        return LogMessageBuilder.appendNumberAndText(builder, this.count, "");
    }

    public Snapshot() {
        // This constructor always fails.
        throw null;
    }

    @Override
    public final Boolean getFlag() {
        return this.flag;
    }

    @Override
    public final StringDecoder2<Report.Entry> getExtras() {
        return this.extras;
    }

    /**
     * The returned builder holds this snapshot's current values, so building it again without
     * changes yields an equal Snapshot.
     */
    @Override
    public final SnapshotBuilder toBuilder() {
        return new SnapshotBuilder(this);
    }

    @Override
    public final Meta getMeta() {
        return this.meta;
    }

    @Override
    public final StringDecoder2<Report.Entry> getItems() {
        return this.items;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    public static final class SnapshotBuilder extends Details.DetailsBuilder {

        public Meta meta;

        public StringDecoder2<Report.Entry> items;

        public StringDecoder2<Report.Entry> extras;

        public Boolean flag;

        public Integer count;

        /**
         * All fields start as null, so build fails until meta and count are set.
         */
        public SnapshotBuilder() {
        }

        /**
         * count comes from getCount as an int and is boxed to a non-null Integer, so a builder
         * made this way always passes the count check. It passes the meta check whenever the
         * source's meta is non-null.
         */
        public SnapshotBuilder(Details details) {
            meta = details.getMeta();
            items = details.getItems();
            extras = details.getExtras();
            flag = details.getFlag();
            count = details.getCount();
        }

        /**
         * items, extras and flag are not checked and may stay null. Checking count first also
         * keeps its unboxing into the int parameter from throwing NullPointerException.
         */
        public final Snapshot build() {
            // Collects the names of the required values that are still missing.
            String missing = "";
            if (meta == null) {
                missing = android.support.v4.media.session.ufoLg_2.OJoNCH("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(""));
            }

            if (count == null) {
                missing = android.support.v4.media.session.ufoLg_2.OJoNCH("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(missing));
            }

            if (missing.isEmpty()) {
                return new Snapshot(this.meta, items, extras, flag, count);
            } else {
                throw new IllegalStateException(ColorMath.buildMessage("", new StringBuilder(), missing));
            }
        }
    }
}

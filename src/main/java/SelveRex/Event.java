/*
 * Holds one immutable timed event as a concrete Item: a timestamp, a label, an optional detail, a
 * duration and a code. equals and hashCode work through the Item getters, so any Item with the
 * same five values matches. hashCode mixes the fields with the multiplier 1000003 in the same
 * order that equals checks them. EventBuilder collects boxed values that start as null, and build
 * refuses to create an Event until the four required ones are set; detail may stay null.
 */
package SelveRex;

import app.logging.LogUtils;
import messageformat.ColorMath;
import model.Report.Record.Section.Details.Meta.Group.Item;
import app.ui.LogMessageBuilder;
import app.sync2.DebugLog;

public final class Event extends Item {

    public final long timestamp;

    public final String label;

    public final String detail;

    public final long duration;

    public final int code;

    /**
     * Stores the arguments as given, with no null checks; when the Event is made through
     * EventBuilder, label is non-null and only detail can be null.
     */
    public Event(long timestamp, String label, String detail, long duration, int code) {
        this.timestamp = timestamp;
        this.label = label;
        this.detail = detail;
        this.duration = duration;
        this.code = code;
    }

    /**
     * The other object is read through its Item getters, not its fields, so the comparison also
     * holds against other Item types. label is compared with this.label.equals, so it must be
     * non-null here; detail is the only field handled as nullable.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Item)) {
            return false;
        } else {
            Item item = (Item) other;
            if (this.timestamp == item.getTimestamp() && this.label.equals(item.getLabel())) {
                String detail = this.detail;
                return (detail != null ? detail.equals(item.getDetail()) : item.getDetail() == null)
                        && this.duration == item.getDuration()
                        && this.code == item.getCode();
            } else {
                return false;
            }
        }
    }

    /**
     * Each field is XORed into the running value, which is then multiplied by 1000003. Longs are
     * folded to an int by XORing their high 32 bits into the low ones: for timestamp 1L << 32 the
     * fold gives 1. A null detail contributes 0, which matches equals treating two null details as
     * equal.
     */
    @Override
    public final int hashCode() {
        long timestamp = this.timestamp;
        int hash = (((int) (timestamp ^ timestamp >>> 32) ^ 1000003) * 1000003 ^ this.label.hashCode()) * 1000003;
        String detail = this.detail;
        hash = (hash ^ (detail == null ? 0 : detail.hashCode())) * 1000003;
        long duration = this.duration;
        return (hash ^ (int) (duration >>> 32 ^ duration)) * 1000003 ^ this.code;
    }

    /**
     * Appends each field in constructor order through helper calls on one StringBuilder; the last
     * helper returns the finished string.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        android.support.v4.media.session.OJoNCH_2.ufoLg(builder, this.timestamp, "");
        LogUtils.appendText(builder, this.label, "");
        LogUtils.appendText(builder, this.detail, "");
        android.support.v4.media.session.OJoNCH_2.ufoLg(builder, this.duration, "");
        return LogMessageBuilder.appendNumberAndText(builder, this.code, "");
    }

    @Override
    public final String getDetail() {
        return this.detail;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    /**
     * The fields are boxed so that null can mean "not yet set".
     */
    public static final class EventBuilder extends Item.ItemBuilder {

        public Long timestamp;

        public Long duration;

        public String detail;

        public String label;

        public Integer code;

        /**
         * The null checks must run before the constructor call, because passing a null Long or
         * Integer to a primitive parameter throws NullPointerException on unboxing. detail is not
         * checked and may be null in the result.
         */
        public final Event build() {
            // Collects the names of the required values that are still missing.
            String missing = "";
            if (timestamp == null) {
                missing = android.support.v4.media.session.ufoLg_2.OJoNCH("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(""));
            }

            if (label == null) {
                missing = android.support.v4.media.session.ufoLg_2.OJoNCH("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(missing));
            }

            if (duration == null) {
                missing = android.support.v4.media.session.ufoLg_2.OJoNCH("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(missing));
            }

            if (code == null) {
                missing = android.support.v4.media.session.ufoLg_2.OJoNCH("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(missing));
            }

            // The Event is created only when missing is still empty; otherwise the accumulated
            // text goes into an IllegalStateException and no partial Event is returned.
            if (missing.isEmpty()) {
                return new Event(timestamp, label, detail, duration, code);
            } else {
                throw new IllegalStateException(ColorMath.buildMessage("", new StringBuilder(), missing));
            }
        }
    }
}

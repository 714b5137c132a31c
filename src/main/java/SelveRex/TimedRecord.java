/*
 * A value type for a start and an end long, a start text and an optional end text, built through a
 * Builder that checks only the first three. Equality accepts any
 * Values.Group.Detail.Part.Element.Timing with the same values, and a null endText matches only
 * another null. hashCode folds each long into an int and mixes all four fields with 1000003.
 */
package SelveRex;

public final class TimedRecord extends Values.Group.Detail.Part.Element.Timing {
    public final long startTime;
    public final long endTime;
    public final String startText;
    public final String endText;

    public static final class Builder extends Values.Group.Detail.Part.Element.Timing.Builder {
        /**
         * These fields are boxed so that build can tell an unset value apart from 0L. endText is
         * never checked and may stay null.
         */
        public Long startTime;
        public Long endTime;
        public String startText;
        public String endText;

        // Collects the names of missing required fields before building; endText is optional.
        public TimedRecord build() {
            String message = "";
            if (this.startTime == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(""));
            }
            if (this.endTime == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.startText == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (message.isEmpty()) {
                // startTime and endTime are unboxed into long parameters, while endText is passed
                // as it is, null included.
                return new TimedRecord(this.startTime, this.endTime, this.startText, this.endText);
            }
            throw new IllegalStateException(messages.MessageJoiner.join("", new StringBuilder(), message));
        }

    }

    /**
     * The constructor has no null checks, so direct callers must supply a non-null startText for
     * equals and hashCode to work.
     */
    public TimedRecord(long j, long j2, String str, String str2) {
		super();
        this.startTime = j;
        this.endTime = j2;
        this.startText = str;
        this.endText = str2;
    }

    @Override
    public long startTime() {
        return this.startTime;
    }

    @Override
    public long endTime() {
        return this.endTime;
    }

    @Override
    public String startText() {
        return this.startText;
    }

    @Override
    public String endText() {
        return this.endText;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(app.sync2.DebugLog.decodeString(""));
        android.support.v4.media.session.OJoNCH_2.ufoLg(sb, startTime, "");
        android.support.v4.media.session.OJoNCH_2.ufoLg(sb, endTime, "");
        app.logging.LogUtils.appendText(sb, startText, "");
        return logtail.Log2.finish(sb, endText, "");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Values.Group.Detail.Part.Element.Timing)) {
            return false;
        }
        Values.Group.Detail.Part.Element.Timing other = (Values.Group.Detail.Part.Element.Timing) obj;
        // The longs are compared by value. startText must be non-null here because its equals is
        // called.
        if (this.startTime != other.startTime() || this.endTime != other.endTime() || !this.startText.equals(other.startText())) {
            return false;
        }
        String str = endText;
        // A null endText matches only another null; otherwise String.equals decides.
        return str == null ? other.endText() == null : str.equals(other.endText());
    }

    @Override
    public int hashCode() {
        long startTime = this.startTime;
        long endTime = this.endTime;
        // The seed 1000003 is XORed with the folded startTime first, so startTime = 0 leaves
        // 1000003 before the first multiply. endTime = -1 folds to 0 because its high and low
        // halves are both all ones and cancel.
        int hashCode = ((((((1000003 ^ ((int) (startTime ^ (startTime >>> 32)))) * 1000003) ^ ((int) (endTime ^ (endTime >>> 32)))) * 1000003) ^ this.startText.hashCode()) * 1000003);
        String str = this.endText;
        // A null endText adds 0, which matches equals treating two null values as equal.
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }
}

/*
 * A value type for an entry with a count, a title, a subtitle and an enabled flag, created through
 * a Builder whose boxed fields stay null until assigned. build checks all four fields, passes
 * count and enabled into the primitive constructor, and throws IllegalStateException when its
 * message is not empty. equals accepts any Values.Group.Entry with matching accessor values, and
 * hashCode mixes the same four values, so equal entries hash alike.
 */
package SelveRex;

public final class FlaggedEntry extends Values.Group.Entry {
    public final int count;
    public final String title;
    public final String subtitle;
    public final boolean enabled;

    public static final class Builder extends Values.Group.Entry.Builder {
        /**
         * These fields are boxed so that null can mean "not yet set", which is how build spots
         * missing values. The Builder has no setters, so callers assign these public fields
         * directly.
         */
        public Integer count;
        public String title;
        public String subtitle;
        public Boolean enabled;

        // Collects the names of missing required fields before building.
        public FlaggedEntry build() {
            String message = "";
            if (this.count == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(""));
            }
            if (this.title == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.subtitle == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.enabled == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (message.isEmpty()) {
                // count and enabled are unboxed into the int and boolean parameters, and a null in
                // either would throw NullPointerException during unboxing.
                return new FlaggedEntry(this.count, this.title, this.subtitle, this.enabled);
            }
            throw new IllegalStateException(messages.MessageJoiner.join("", new StringBuilder(), message));
        }

    }

    public FlaggedEntry(int i, String str, String str2, boolean z) {
		super();
        this.count = i;
        this.title = str;
        this.subtitle = str2;
        this.enabled = z;
    }

    @Override
    public int count() {
        return this.count;
    }

    @Override
    public String title() {
        return this.title;
    }

    @Override
    public String subtitle() {
        return this.subtitle;
    }

    @Override
    public boolean enabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(app.sync2.DebugLog.decodeString(""));
        textappend.TextAppender.appendInt(sb, count, "");
        app.logging.LogUtils.appendText(sb, title, "");
        app.logging.LogUtils.appendText(sb, subtitle, "");
        return sb.append(enabled).append(app.sync2.DebugLog.decodeString("")).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Values.Group.Entry)) {
            return false;
        }
        Values.Group.Entry other = (Values.Group.Entry) obj;
        // count and enabled are compared by value and the strings with equals. This assumes title
        // and subtitle are non-null in this instance.
        return this.count == other.count() && this.title.equals(other.title()) && this.subtitle.equals(other.subtitle()) && this.enabled == other.enabled();
    }

    @Override
    public int hashCode() {
        // Each step XORs the running value with the next field and multiplies by 1000003. enabled
        // contributes 1231 for true and 1237 for false. For example, with count 0 the first step
        // gives 0 ^ 1000003 = 1000003 before the multiply.
        return ((((((this.count ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003) ^ this.subtitle.hashCode()) * 1000003) ^ (enabled ? 1231 : 1237);
    }
}

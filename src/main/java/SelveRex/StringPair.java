/*
 * A value type for two strings, assembled by a Builder that checks both and throws
 * IllegalStateException when its message is not empty. It is compared field by field against any
 * Values.Pair.
 */
package SelveRex;

public final class StringPair extends Values.Pair {

    public final String first;
    public final String second;

    public static final class Builder extends Values.Pair.Builder {
        public String first;
        public String second;

        // Collects the names of missing required fields before building.
        public StringPair build() {
            String message = "";
            if (this.first == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(""));
            }
            if (this.second == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (message.isEmpty()) {
                return new StringPair(this.first, this.second);
            }
            throw new IllegalStateException(messages.MessageJoiner.join("", new StringBuilder(), message));
        }

    }

    public StringPair(String str, String str2) {
		super();
        this.first = str;
        this.second = str2;
    }

    @Override
    public String first() {
        return this.first;
    }

    @Override
    public String second() {
        return this.second;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(app.sync2.DebugLog.decodeString(""));
        app.logging.LogUtils.appendText(sb, first, "");
        // second is passed to Log2.finish, and that call's result becomes the returned string.
        return logtail.Log2.finish(sb, second, "");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Values.Pair)) {
            return false;
        }
        Values.Pair other = (Values.Pair) obj;
        // Order matters: first is compared only with first, so (a, b) equals (b, a) only when a
        // equals b.
        return this.first.equals(other.first()) && this.second.equals(other.second());
    }

    @Override
    public int hashCode() {
        // Mixes first and then second with 1000003, so swapping the strings usually changes the
        // hash. For two equal strings s, the value is ((s.hashCode() ^ 1000003) * 1000003) ^
        // s.hashCode().
        return ((this.first.hashCode() ^ 1000003) * 1000003) ^ this.second.hashCode();
    }
}

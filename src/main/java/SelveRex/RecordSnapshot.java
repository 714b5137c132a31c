/*
 * A value type for width, height and depth ints, a title, three long values and an optional note.
 * Its Builder checks seven of the eight fields and passes note through even when it is null.
 * equals and hashCode treat a null note as a real value that matches only another null, while
 * title must be present for them to work. Each long is folded into an int by XORing its high and
 * low halves before mixing.
 */
package SelveRex;

public final class RecordSnapshot extends Values.Snapshot {

    public final int width;
    public final String title;
    public final int height;
    public final int depth;
    public final long createdAt;
    public final long updatedAt;
    public final long expiresAt;
    public final String note;

    public static final class Builder extends Values.Snapshot.Builder {
        /**
         * Each field is boxed so that null marks it as unset. note is the one field build does not
         * check.
         */
        public Integer width;
        public String title;
        public Integer height;
        public Integer depth;
        public Long createdAt;
        public Long updatedAt;
        public Long expiresAt;
        public String note;

        // Collects the names of missing required fields before building; note is optional.
        public RecordSnapshot build() {
            String message = "";
            if (this.width == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(""));
            }
            if (this.title == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.height == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.depth == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.createdAt == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.updatedAt == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (this.expiresAt == null) {
                message = android.support.v4.media.session.ufoLg_2.OJoNCH("",
                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message));
            }
            if (message.isEmpty()) {
                // The Integer and Long fields are unboxed into the primitive constructor
                // parameters, and note may pass through as null.
                return new RecordSnapshot(this.width, this.title, this.height, this.depth, this.createdAt, this.updatedAt, this.expiresAt, this.note);
            }
            throw new IllegalStateException(messages.MessageJoiner.join("", new StringBuilder(), message));
        }

    }

    public RecordSnapshot(int i, String str, int i2, int i3, long j, long j2, long j3, String str2) {
		super();
        this.width = i;
        this.title = str;
        this.height = i2;
        this.depth = i3;
        this.createdAt = j;
        this.updatedAt = j2;
        this.expiresAt = j3;
        this.note = str2;
    }

    @Override
    public int width() {
        return this.width;
    }

    @Override
    public String title() {
        return this.title;
    }

    @Override
    public int height() {
        return this.height;
    }

    @Override
    public int depth() {
        return this.depth;
    }

    @Override
    public long createdAt() {
        return this.createdAt;
    }

    @Override
    public long updatedAt() {
        return this.updatedAt;
    }

    @Override
    public long expiresAt() {
        return this.expiresAt;
    }

    @Override
    public String note() {
        return this.note;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(app.sync2.DebugLog.decodeString(""));
        textappend.TextAppender.appendInt(sb, width, "");
        app.logging.LogUtils.appendText(sb, title, "");
        textappend.TextAppender.appendInt(sb, height, "");
        textappend.TextAppender.appendInt(sb, depth, "");
        android.support.v4.media.session.OJoNCH_2.ufoLg(sb, createdAt, "");
        android.support.v4.media.session.OJoNCH_2.ufoLg(sb, updatedAt, "");
        android.support.v4.media.session.OJoNCH_2.ufoLg(sb, expiresAt, "");
        // Unlike the other fields, note is handed to Log2.finish, and that call's result is
        // returned directly as the whole string.
        return logtail.Log2.finish(sb, note, "");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Values.Snapshot)) {
            return false;
        }
        Values.Snapshot other = (Values.Snapshot) obj;
        // Any mismatch in the seven required values ends the comparison before note is looked at.
        if (this.width != other.width() || !this.title.equals(other.title()) || this.height != other.height() || this.depth != other.depth() || this.createdAt != other.createdAt() || this.updatedAt != other.updatedAt() || this.expiresAt != other.expiresAt()) {
            return false;
        }
        String str = note;
        // A null note equals only another null note; otherwise String.equals decides.
        return str == null ? other.note() == null : str.equals(other.note());
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((((this.width ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003) ^ this.height) * 1000003) ^ this.depth) * 1000003);
        long createdAt = this.createdAt;
        // (int)(v ^ (v >>> 32)) folds a long into an int. For example, createdAt = 4294967296
        // (2^32) folds to 1, and createdAt = 5 folds to 5.
        int hashCode2 = (hashCode ^ ((int) (createdAt ^ (createdAt >>> 32)))) * 1000003;
        long updatedAt = this.updatedAt;
        long expiresAt = this.expiresAt;
        int hashCode3 = (((hashCode2 ^ ((int) (updatedAt ^ (updatedAt >>> 32)))) * 1000003) ^ ((int) (expiresAt ^ (expiresAt >>> 32)))) * 1000003;
        String str = this.note;
        // A null note contributes 0, which is consistent with equals treating two null notes as
        // equal.
        return hashCode3 ^ (str == null ? 0 : str.hashCode());
    }
}

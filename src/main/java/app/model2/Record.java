/*
 * Holds a timestamp and five strings as a record with field-by-field equality, a matching hash and
 * a debug string. All six fields are public and non-final, so changing one while the record sits
 * in a hash-based collection changes its hash.
 */
package app.model2;

import app.text.TextAppender;
import app.hash.HashUtil;
import app.logging.LogUtils;
import app.sync2.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class Record {
    public long createdAt;
    public String title;
    public String category;
    public String subtitle;
    public String source;
    public String tag;

    /**
     * Parameters map in order: name to title, status to category, note to subtitle, expires to
     * source, annual to tag.
     */
    public Record(long timestamp, String name, String status, String note, String expires, String annual) {
        this.createdAt = timestamp;
        this.title = name;
        this.category = status;
        this.subtitle = note;
        this.source = expires;
        this.tag = annual;
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the XOR fold of createdAt's two 32-bit halves and passes the
        // running value through HashUtil.combine for four strings. It then adds tag's hash, which
        // requires tag to be non-null.
        int i = 31 * (int) (createdAt ^ (createdAt >>> 32));
        i = HashUtil.combine(title, i, 31);
        i = HashUtil.combine(category, i, 31);
        i = HashUtil.combine(subtitle, i, 31);
        i = HashUtil.combine(source, i, 31);
        return i + tag.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        TextAppender.appendLong(sb, createdAt, "");
        LogUtils.appendText(sb, title, "");
        LogUtils.appendText(sb, category, "");
        LogUtils.appendText(sb, subtitle, "");
        LogUtils.appendText(sb, source, "");
        return HashUtil.appendEnd(sb, tag, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Record)) return false;
        Record o = (Record) obj;
        if (createdAt != o.createdAt) return false;
        if (!Intrinsics.areEqual(title, o.title)) return false;
        if (!Intrinsics.areEqual(category, o.category)) return false;
        if (!Intrinsics.areEqual(subtitle, o.subtitle)) return false;
        if (!Intrinsics.areEqual(source, o.source)) return false;
        return Intrinsics.areEqual(tag, o.tag);
    }
}

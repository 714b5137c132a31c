/*
 * An entry whose id, name, active flag and creation time are fixed at construction, plus a mutable
 * pinned flag. equals, hashCode and toString all cover the five fields in declaration order.
 * Because pinned is included, pinning or unpinning an entry changes its equality and its hash.
 */
package app.model;

import app.text.TextAppender;
import kotlin.jvm.internal.Intrinsics;

import app.core.BooleanAppender;

import app.logging.LogUtils;

import app.hash.HashUtil;

import app.text.BoolAppender;

import app.sync2.DebugLog;

public final class NamedEntry {
    public final long id;
    public final String name;
    public final boolean active;
    public final long createdAt;
    public boolean pinned;

    public NamedEntry(long id, String name, boolean active, long createdAt, boolean pinned) {
        this.id = id;
        this.name = name;
        this.active = active;
        this.createdAt = createdAt;
        this.pinned = pinned;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NamedEntry)) {
            return false;
        }
        NamedEntry namedEntry = (NamedEntry)object;
        if (this.id != namedEntry.id) {
            return false;
        }
        // Intrinsics.areEqual compares the names with null handled, so two null names match.
        if (!Intrinsics.areEqual(this.name, namedEntry.name)) {
            return false;
        }
        if (this.active != namedEntry.active) {
            return false;
        }
        if (this.createdAt != namedEntry.createdAt) {
            return false;
        }
        return this.pinned == namedEntry.pinned;
    }

    @Override
    public final int hashCode() {
        long l = this.id;
        int n = (int)(l ^ l >>> 32);
        n = HashUtil.combine(this.name, n * 31, 31);
        n = (n + (this.active ? 1 : 0)) * 31;
        // createdAt is folded the same way as id, by XOR of its high and low 32 bits. For example,
        // 2^32+5 folds to 1 XOR 5 = 4.
        l = this.createdAt;
        return (n + (int)(l ^ l >>> 32)) * 31 + (this.pinned ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DebugLog.decodeString(""));
        TextAppender.appendLong(stringBuilder, this.id, "");
        LogUtils.appendText(stringBuilder, this.name, "");
        BooleanAppender.append(stringBuilder, this.active, "");
        TextAppender.appendLong(stringBuilder, this.createdAt, "");
        // pinned is passed last, with ')' as the closing character, and the helper returns the
        // finished string.
        return BoolAppender.appendAndClose(stringBuilder, this.pinned, ')');
    }
}

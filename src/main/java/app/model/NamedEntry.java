package app.model;

import app.check.Preconditions;

import app.core.BooleanAppender;

import app.strings.StringAppender;

import app.support.DataClassSupport;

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
        if (!Preconditions.equal(this.name, namedEntry.name)) {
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
        n = DataClassSupport.hashString(this.name, n * 31, 31);
        n = (n + (this.active ? 1 : 0)) * 31;
        l = this.createdAt;
        return (n + (int)(l ^ l >>> 32)) * 31 + (this.pinned ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DebugLog.decodeString(""));
        android.support.v4.media.session.OJoNCH_2.ufoLg(stringBuilder, this.id, "");
        StringAppender.append(stringBuilder, this.name, "");
        BooleanAppender.append(stringBuilder, this.active, "");
        android.support.v4.media.session.OJoNCH_2.ufoLg(stringBuilder, this.createdAt, "");
        return BoolAppender.appendAndClose(stringBuilder, this.pinned, ')');
    }
}

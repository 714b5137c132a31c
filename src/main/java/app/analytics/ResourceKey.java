package app.analytics;

import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;


import text.TextAppender;

public final class ResourceKey {
    public final int index;
    public final String name;

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        TextAppender.append(builder, this.index, "");
        return android.support.v4.media.session.FNpy_2.Kpw(builder, this.name, ')');
    }

    public ResourceKey(int i, String str) {
        this.index = i;
        this.name = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceKey)) {
            return false;
        }
        ResourceKey resourceKey = (ResourceKey) obj;
        if (this.index != resourceKey.index || !Intrinsics.equal(this.name, resourceKey.name)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.name.hashCode() + (this.index * 31);
    }
}

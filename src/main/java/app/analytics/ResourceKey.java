package app.analytics;

import app.hash.HashUtil;
import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;


import app.ui.LogMessageBuilder;

public final class ResourceKey {
    public final int index;
    public final String name;

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        LogMessageBuilder.appendNumberAndText(builder, this.index, "");
        return HashUtil.appendEnd(builder, this.name, ')');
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
        if (this.index != resourceKey.index || !Intrinsics.areEqual(this.name, resourceKey.name)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.name.hashCode() + (this.index * 31);
    }
}

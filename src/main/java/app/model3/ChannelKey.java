/*
 * Immutable key made of a channel id, a name and a group, with equality over all three fields and
 * a matching hash. equals checks the id first, then name and group through Kotlin's null-safe
 * Intrinsics.areEqual. hashCode combines the same fields in the same order, so equal keys hash
 * alike and can serve as map or set keys.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.LogMessageBuilder;

import app.hash.HashUtil;

import app.logging.LogUtils;

import app.sync2.DebugLog;


public final class ChannelKey {
    public final int channelId;
    public final String name;
    public final String group;

    @Override
    public final int hashCode() {
        // Starts from channelId times 31, so id 2 gives 62 before name is combined in.
        int result = this.channelId * 31;
        result = HashUtil.combine(this.name, result, 31);
        // group must be non-null here, because hashCode calls it directly.
        return this.group.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(DebugLog.decodeString(""));
        LogMessageBuilder.appendNumberAndText(b, this.channelId, "");
        LogUtils.appendText(b, this.name, "");
        return HashUtil.appendEnd(b, this.group, ')');
    }

    public ChannelKey(int channelId, String name, String group) {
        this.channelId = channelId;
        this.name = name;
        this.group = group;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelKey)) {
            return false;
        }
        ChannelKey o = (ChannelKey) other;
        if (this.channelId != o.channelId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, o.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, o.group)) {
            return false;
        }
        return true;
    }
}

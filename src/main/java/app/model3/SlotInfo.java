/*
 * Immutable description of one slot: a key, a position index, title and subtitle texts and a Slot
 * value. equals compares the fields in declaration order, comparing span by reference. hashCode
 * combines the same fields in that order, so equal instances hash alike.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.LogMessageBuilder;

import app.hash.HashUtil;

import app.logging.LogUtils;

import app.sync2.DebugLog;

public final class SlotInfo {
    public final String key;
    public final int index;
    public final String title;
    public final String subtitle;
    public final Slot span;

    public SlotInfo(String key, int index, String title, String subtitle, Slot span) {
        this.key = key;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.span = span;
    }

    @Override
    public final int hashCode() {
        // key must be non-null here. A key hash of 5 and index 1 give (155 + 1)*31 = 4836 before
        // title is folded in.
        int result = (this.key.hashCode() * 31 + this.index) * 31;
        result = HashUtil.combine(this.title, result, 31);
        result = HashUtil.combine(this.subtitle, result, 31);
        // span must also be non-null. Its hash is added last, with no multiplier.
        return this.span.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(DebugLog.decodeString(""));
        LogUtils.appendText(b, this.key, "");
        LogMessageBuilder.appendNumberAndText(b, this.index, "");
        LogUtils.appendText(b, this.title, "");
        LogUtils.appendText(b, this.subtitle, "");
        b.append(this.span);
        b.append(')');
        return b.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SlotInfo)) {
            return false;
        }
        SlotInfo o = (SlotInfo) other;
        if (!Intrinsics.areEqual(this.key, o.key)) {
            return false;
        }
        if (this.index != o.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, o.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, o.subtitle)) {
            return false;
        }
        // Because span is compared by reference, two SlotInfo objects holding distinct Slot
        // instances are unequal.
        if (this.span != o.span) {
            return false;
        }
        return true;
    }
}

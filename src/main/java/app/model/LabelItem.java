/*
 * A label entry with a fixed id, fallback text, an order and an optional index into a string-array
 * resource, which is resolved through the application context when the label is displayed. A
 * mask-driven constructor supplies defaults for the flag and the index. selected is left out of
 * equals, hashCode and toString, so toggling it never changes equality.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import app.core.BooleanAppender;

import app.core2.AppContext;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.logging.LogUtils;

import app.hash.HashUtil;

import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.R;

public final class LabelItem {
    public final long id;
    public String defaultLabel;
    public int order;
    public boolean localized;
    public int resourceIndex;
    /**
     * No constructor sets this field, so it starts false. It is excluded from equality and
     * hashing.
     */
    public boolean selected;

    public LabelItem(long id, String defaultLabel, int order, boolean localized, int resourceIndex) {
        this.id = id;
        this.defaultLabel = defaultLabel;
        this.order = order;
        this.localized = localized;
        this.resourceIndex = resourceIndex;
    }

    // n3 is a bit mask: each set bit selects the default for that argument
    public LabelItem(String string, int n, boolean bl, int n2, int n3) {
        // The id is always 0. Bit 8 forces localized to false and bit 0x10 sets resourceIndex to
        // -1, so a label built with both bits set shows only defaultLabel.
        this(0L, string, n, (n3 & 8) != 0 ? false : bl, (n3 & 0x10) != 0 ? -1 : n2);
    }

    public final String getDisplayLabel() {
        if (this.localized) {
            // Any failure here falls back to defaultLabel instead of propagating. That includes a
            // missing context and an index outside the array, resourceIndex -1 among them.
            try {
                return AppContext.requireContext().getResources().getStringArray(R.array.e)[this.resourceIndex];
            }
            catch (Exception exception) {
                return this.defaultLabel;
            }
        }
        return this.defaultLabel;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LabelItem)) {
            return false;
        }
        LabelItem labelItem = (LabelItem)object;
        if (this.id != labelItem.id) {
            return false;
        }
        // Intrinsics.areEqual handles null, so two null labels count as equal.
        if (!Intrinsics.areEqual(this.defaultLabel, labelItem.defaultLabel)) {
            return false;
        }
        if (this.order != labelItem.order) {
            return false;
        }
        if (this.localized != labelItem.localized) {
            return false;
        }
        return this.resourceIndex == labelItem.resourceIndex;
    }

    @Override
    public final int hashCode() {
        long l = this.id;
        int n = (int)(l ^ l >>> 32);
        // HashUtil.combine takes the label and the running hash times 31. Its return value becomes
        // the running hash that order is added to.
        n = HashUtil.combine(this.defaultLabel, n * 31, 31);
        n = (n + this.order) * 31;
        return (n + (this.localized ? 1 : 0)) * 31 + this.resourceIndex;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DebugLog.decodeString(""));
        TextAppender.appendLong(stringBuilder, this.id, "");
        LogUtils.appendText(stringBuilder, this.defaultLabel, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.order, "");
        BooleanAppender.append(stringBuilder, this.localized, "");
        return HashUtil.appendEnd(stringBuilder, this.resourceIndex, ')');
    }
}

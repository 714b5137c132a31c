/*
 * Immutable serializable card model. The constructor fills some fields from string and drawable
 * resources according to a bit mask, then stores all seven fields. equals, hashCode and toString
 * each cover those same seven fields in declaration order, so two cards built with different masks
 * compare equal when the stored values match.
 */
package app.model3;

import app.sync2.DebugLog;
import app.text.BoolAppender;


import com.pritevik.healthly.lifestyle.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import app.hash.HashUtil;

import app.ui.LogMessageBuilder;

import app.logging.LogUtils;

import app.core2.AppContext;

public final class CardItem implements Serializable {
    public final int position;
    public final String title;
    public final String subtitle;
    public final String description;
    public final int iconRes;
    public final int backgroundRes;
    public final boolean visible;

    // Bits of defaultsMask select default values for the matching fields.
    public CardItem(int position, String title, String subtitle, String description, int iconRes, int backgroundRes, int defaultsMask) {
        // Bit 4 replaces the subtitle argument with a string resource looked up through
        // AppContext, and bit 8 does the same for description; the passed argument is then
        // discarded.
        if ((defaultsMask & 4) != 0) {
            AppContext.INSTANCE.getClass();
            String string = AppContext.getString(R.string.cs);
            subtitle = string;
        }
        if ((defaultsMask & 8) != 0) {
            AppContext.INSTANCE.getClass();
            String string2 = AppContext.getString(R.string.cu);
            description = string2;
        }
        // Bit 16 forces the icon to R.drawable.go and bit 32 forces the background to
        // R.drawable.gg. For example, a mask of 20 (4 + 16) swaps in the resource subtitle and
        // icon but keeps the caller's description and backgroundRes.
        int iconValue = (defaultsMask & 16) != 0 ? R.drawable.go : iconRes;
        int backgroundValue = (defaultsMask & 32) != 0 ? R.drawable.gg : backgroundRes;
        // There is no visibility parameter: visible is true only when bit 64 is set, so a mask of
        // 0 yields an invisible card.
        boolean visibleValue = (defaultsMask & 64) != 0;
        this.position=position;
        this.title=title;
        this.subtitle=subtitle;
        this.description=description;
        this.iconRes=iconValue;
        this.backgroundRes=backgroundValue;
        this.visible=visibleValue;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        LogMessageBuilder.appendNumberAndText(builder, this.position, "");
        LogUtils.appendText(builder, this.title, "");
        LogUtils.appendText(builder, this.subtitle, "");
        LogUtils.appendText(builder, this.description, "");
        LogMessageBuilder.appendNumberAndText(builder, this.iconRes, "");
        LogMessageBuilder.appendNumberAndText(builder, this.backgroundRes, "");
        // The final helper appends visible and closes the text with ')'.
        return BoolAppender.appendAndClose(builder, this.visible, ')');
    }

    @Override
    public int hashCode() {
        // Chains the fields with multiplier 31 in declaration order, passing the string fields
        // through HashUtil.combine. The fields hashed here are exactly the ones equals compares,
        // so equal cards get equal hashes.
        int positionHash = this.position * 31;
        int titleHash = HashUtil.combine(this.title, positionHash, 31);
        int subtitleHash = HashUtil.combine(this.subtitle, titleHash, 31);
        int result = ((HashUtil.combine(this.description, subtitleHash, 31) + this.iconRes) * 31 + this.backgroundRes) * 31;
        return result + (this.visible ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardItem)) {
            return false;
        }
        CardItem other = (CardItem) o;
        if (this.position != other.position) {
            return false;
        }
        // Intrinsics.areEqual treats two null strings as equal and otherwise delegates to equals.
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (this.iconRes != other.iconRes) {
            return false;
        }
        if (this.backgroundRes != other.backgroundRes) {
            return false;
        }
        if (this.visible != other.visible) {
            return false;
        }
        return true;
    }
}

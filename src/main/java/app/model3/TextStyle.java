/*
 * Serializable text style holding a float size, an icon resource, a font name, leading and
 * trailing values, a bottom padding and an underline flag. The six-argument constructor delegates
 * to the seven-argument one with underlined set to false. equals, hashCode and toString each cover
 * all seven fields in declaration order. underlined is the only field that can change after
 * construction.
 */
package app.model3;

import app.sync2.DebugLog;
import app.text.BoolAppender;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import app.hash.HashUtil;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.logging.LogUtils;

public final class TextStyle implements Serializable {
    public final float size;
    public final int iconRes;
    public final String fontName;
    public final int leading;
    public final int trailing;
    public final int bottomPadding;
    /**
     * Mutable but part of hashCode, so toggling it changes the hash of a style already stored in a
     * hash-based collection.
     */
    public boolean underlined;

    public TextStyle(float size, int iconRes, String fontName, int leading, int trailing, int bottomPadding) {
        this(size, iconRes, fontName, leading, trailing, bottomPadding, false);
    }

    public TextStyle(float size, int iconRes, String fontName, int leading, int trailing, int bottomPadding, boolean underlined) {
        this.size=size;
        this.iconRes=iconRes;
        this.fontName=fontName;
        this.leading=leading;
        this.trailing=trailing;
        this.bottomPadding=bottomPadding;
        this.underlined=underlined;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        TextAppender.appendFloat(builder, this.size, "");
        LogMessageBuilder.appendNumberAndText(builder, this.iconRes, "");
        LogUtils.appendText(builder, this.fontName, "");
        LogMessageBuilder.appendNumberAndText(builder, this.leading, "");
        LogMessageBuilder.appendNumberAndText(builder, this.trailing, "");
        LogMessageBuilder.appendNumberAndText(builder, this.bottomPadding, "");
        return BoolAppender.appendAndClose(builder, this.underlined, ')');
    }

    @Override
    public int hashCode() {
        // Starts from the raw float bits of size so the hash agrees with the Float.compare test in
        // equals. The rest follows the usual multiply-by-31 chain, with fontName passed through
        // HashUtil.combine and underlined adding 1 or 0 at the end.
        int sizeWeightHash = (Float.floatToIntBits(this.size) * 31 + this.iconRes) * 31;
        int result = (((HashUtil.combine(this.fontName, sizeWeightHash, 31) + this.leading) * 31 + this.trailing) * 31 + this.bottomPadding) * 31;
        return result + (this.underlined ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextStyle)) {
            return false;
        }
        TextStyle other = (TextStyle) o;
        // Float.compare makes two NaN sizes equal and keeps 0.0f and -0.0f apart, unlike ==.
        if (Float.compare(this.size, other.size) != 0) {
            return false;
        }
        if (this.iconRes != other.iconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fontName, other.fontName)) {
            return false;
        }
        if (this.leading != other.leading) {
            return false;
        }
        if (this.trailing != other.trailing) {
            return false;
        }
        if (this.bottomPadding != other.bottomPadding) {
            return false;
        }
        if (this.underlined != other.underlined) {
            return false;
        }
        return true;
    }
}

package app.model3;

import app.sync2.DebugLog;
import app.util.BoolAppender;


import java.io.Serializable;

import app.check.Preconditions;

import app.hash.HashUtil;

import app.text.TextAppender;

import app.logging.LogUtils;

public final class TextStyle implements Serializable {
    public final float size;
    public final int weight;
    public final String fontName;
    public final int leading;
    public final int trailing;
    public final int bottomPadding;
    public boolean underlined;

    public TextStyle(float size, int weight, String fontName, int leading, int trailing, int bottomPadding) {
        this(size, weight, fontName, leading, trailing, bottomPadding, false);
    }

    public TextStyle(float size, int weight, String fontName, int leading, int trailing, int bottomPadding, boolean underlined) {
        this.size=size;
        this.weight=weight;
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
        android.support.v4.media.session.ufoLg_2.MYTYb1x(builder, this.size, "");
        TextAppender.appendInt(builder, this.weight, "");
        LogUtils.appendString(builder, this.fontName, "");
        TextAppender.appendInt(builder, this.leading, "");
        TextAppender.appendInt(builder, this.trailing, "");
        TextAppender.appendInt(builder, this.bottomPadding, "");
        return BoolAppender.appendAndClose(builder, this.underlined, ')');
    }

    @Override
    public int hashCode() {
        int sizeWeightHash = (Float.floatToIntBits(this.size) * 31 + this.weight) * 31;
        int result = (((HashUtil.hash(this.fontName, sizeWeightHash, 31) + this.leading) * 31 + this.trailing) * 31 + this.bottomPadding) * 31;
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
        if (Float.compare(this.size, other.size) != 0) {
            return false;
        }
        if (this.weight != other.weight) {
            return false;
        }
        if (!Preconditions.equal(this.fontName, other.fontName)) {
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

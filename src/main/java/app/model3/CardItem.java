package app.model3;

import app.sync2.DebugLog;
import app.util.BoolAppender;


import com.pritevik.healthly.lifestyle.R;

import java.io.Serializable;

import app.check.Preconditions;

import app.hash.HashUtil;

import app.text.TextAppender;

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
        int iconValue = (defaultsMask & 16) != 0 ? R.drawable.go : iconRes;
        int backgroundValue = (defaultsMask & 32) != 0 ? R.drawable.gg : backgroundRes;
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
        TextAppender.appendInt(builder, this.position, "");
        LogUtils.appendString(builder, this.title, "");
        LogUtils.appendString(builder, this.subtitle, "");
        LogUtils.appendString(builder, this.description, "");
        TextAppender.appendInt(builder, this.iconRes, "");
        TextAppender.appendInt(builder, this.backgroundRes, "");
        return BoolAppender.appendAndClose(builder, this.visible, ')');
    }

    @Override
    public int hashCode() {
        int positionHash = this.position * 31;
        int titleHash = HashUtil.hash(this.title, positionHash, 31);
        int subtitleHash = HashUtil.hash(this.subtitle, titleHash, 31);
        int result = ((HashUtil.hash(this.description, subtitleHash, 31) + this.iconRes) * 31 + this.backgroundRes) * 31;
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
        if (!Preconditions.equal(this.title, other.title)) {
            return false;
        }
        if (!Preconditions.equal(this.subtitle, other.subtitle)) {
            return false;
        }
        if (!Preconditions.equal(this.description, other.description)) {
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

package app.model3;

import kotlin.jvm.internal.Intrinsics;

import textutil.TextAppender;

import hashing.HashUtil;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import android.support.v4.media.session.ufoLg_2;

public final class ItemDetails {
    public final String name;
    public final int version;
    public final String path;
    public final String label;
    public final String host;
    public final int port;
    public final float scale;
    public final GlucoseLevel kind;

    public ItemDetails(String host, int port, String path, String label, String name, int version, float scale, GlucoseLevel kind) {
        this.name = host;
        this.version = port;
        this.path = path;
        this.label = label;
        this.host = name;
        this.port = version;
        this.scale = scale;
        this.kind = kind;
    }

    @Override
    public final int hashCode() {
        int result = (this.name.hashCode() * 31 + this.version) * 31;
        result = HashUtil.combine(this.path, result, 31);
        result = HashUtil.combine(this.label, result, 31);
        result = (HashUtil.combine(this.host, result, 31) + this.port) * 31;
        result = (Float.floatToIntBits(this.scale) + result) * 31;
        return this.kind.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(DebugLog.decodeString(""));
        LogUtils.appendText(b, this.name, "");
        TextAppender.appendInt(b, this.version, "");
        LogUtils.appendText(b, this.path, "");
        LogUtils.appendText(b, this.label, "");
        LogUtils.appendText(b, this.host, "");
        TextAppender.appendInt(b, this.port, "");
        ufoLg_2.MYTYb1x(b, this.scale, "");
        b.append(this.kind);
        b.append(')');
        return b.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemDetails)) {
            return false;
        }
        ItemDetails o = (ItemDetails) other;
        if (!Intrinsics.equal(this.name, o.name)) {
            return false;
        }
        if (this.version != o.version) {
            return false;
        }
        if (!Intrinsics.equal(this.path, o.path)) {
            return false;
        }
        if (!Intrinsics.equal(this.label, o.label)) {
            return false;
        }
        if (!Intrinsics.equal(this.host, o.host)) {
            return false;
        }
        if (this.port != o.port) {
            return false;
        }
        if (Float.compare(this.scale, o.scale) != 0) {
            return false;
        }
        return this.kind == o.kind;
    }
}

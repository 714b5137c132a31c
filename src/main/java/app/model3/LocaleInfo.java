/*
 * Mutable pair of language and region strings with value equality over both and a matching hash.
 * Both fields are public and non-final. Changing one after the object is placed in a hash-based
 * collection leaves it filed under its old hash.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import app.hash.HashUtil;

public final class LocaleInfo {
    public String language;
    public String region;

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(DebugLog.decodeString(""));
        LogUtils.appendText(b, this.language, "");
        return HashUtil.appendEnd(b, this.region, ')');
    }

    public LocaleInfo(String language, String region) {
        this.language = language;
        this.region = region;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocaleInfo)) {
            return false;
        }
        LocaleInfo o = (LocaleInfo) other;
        if (!Intrinsics.areEqual(this.language, o.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, o.region)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.language.hashCode();
        // Both fields must be non-null here. For example, language "a" (hash 97) and region "b"
        // (hash 98) give 97*31 + 98 = 3105.
        return (result * 31) + this.region.hashCode();
    }
}

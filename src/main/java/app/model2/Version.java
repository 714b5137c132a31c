/*
 * Holds a three-part version number with value equality over major, minor and patch, plus a debug
 * string listing them.
 */
package app.model2;

import app.hash.HashUtil;
import app.sync2.DebugLog;
import app.ui.LogMessageBuilder;

public final class Version {
    public int major;
    public int minor;
    public int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        LogMessageBuilder.appendNumberAndText(sb, major, "");
        LogMessageBuilder.appendNumberAndText(sb, minor, "");
        return HashUtil.appendEnd(sb, patch, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Version)) return false;
        Version o = (Version) obj;
        if (major != o.major) return false;
        if (minor != o.minor) return false;
        return patch == o.patch;
    }

    @Override
    public final int hashCode() {
        // The hash is 31*(31*major + minor) + patch, so 1.2.3 hashes to 31*33 + 3 = 1026. The
        // fields are mutable, so changing one moves the hash.
        int i = 31 * major;
        return 31 * (i + minor) + patch;
    }
}

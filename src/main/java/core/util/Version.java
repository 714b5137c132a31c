/*
 * Fixed version 1.7.20 with a range check on each component and an integer build code that orders
 * and identifies versions. CURRENT is the shared instance.
 */
package core.util;

import app.sync2.DebugLog;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

/**
 * Version 1.7.20, compared by a build number that packs major, minor and
 * patch into one integer. Each component must lie within 0..255.
 */
public final class Version implements Comparable {
    public Version(){
        this.major = 1;
        this.minor = 7;
        this.patch = 20;
        // Each component must fit in 8 bits so that the shifted parts below don't overlap;
        // otherwise an IllegalArgumentException is thrown.
        if (!(new IntRange(0, 255).contains(this.major) && new IntRange(0, 255).contains(this.minor) && new IntRange(0, 255).contains(this.patch))) {
            String message = DebugLog.decodeString("") + this.major + '.' + this.minor + '.' + this.patch;
            throw new IllegalArgumentException(message.toString());
        }
        // For 1.7.20 this is 65536 + 1792 + 20 = 67348.
        this.buildCode = (((this.major << 16) + (this.minor << 8)) + this.patch);
    }

    @Override
    public final int compareTo(Object version) {
        Version other = (Version) version;
        Intrinsics.checkNotNull(other, DebugLog.decodeString(""));
        // The subtraction can't overflow because build codes lie within 0..16777215, and its sign
        // gives the order.
        return this.buildCode - other.buildCode;
    }

    public final int hashCode() {
        return this.buildCode;
    }

    public String toString() {
        return "" + this.major + '.' + this.minor + '.' + this.patch;
    }

    public static final Version CURRENT = new Version();

    public final int major;

    public final int minor;

    public final int patch;

    public final int buildCode;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Version otherVersion = other instanceof Version ? (Version) other : null;
            if (otherVersion == null) {
                return false;
            } else {
                // Equal build codes mean equal components, which keeps this consistent with
                // hashCode.
                return this.buildCode == otherVersion.buildCode;
            }
        }
    }
}

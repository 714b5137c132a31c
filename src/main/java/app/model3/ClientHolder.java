/*
 * Mutable triple of ints with value-style equality: equals, hashCode and toString all use x, y and
 * z in that order. The no-argument constructor starts all three at zero.
 */
package app.model3;

import app.sync2.DebugLog;

import app.hash.HashUtil;

import app.ui.LogMessageBuilder;

public final class ClientHolder {
    public int x;
    public int y;
    public int z;

    public ClientHolder(int x, int y, int z) {
        this.x=x;
        this.y=y;
        this.z=z;
    }

    public ClientHolder() {
        this(0, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        LogMessageBuilder.appendNumberAndText(builder, this.x, "");
        LogMessageBuilder.appendNumberAndText(builder, this.y, "");
        return HashUtil.appendEnd(builder, this.z, ')');
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 chain; for example, x=1, y=2, z=3 gives (1*31+2)*31+3 = 1026.
        // The fields are public and mutable, so changing one after storing the object in a
        // hash-based collection leaves it under its old hash.
        return ((((0 * 31) + this.x) * 31) + this.y) * 31 + this.z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClientHolder)) {
            return false;
        }
        ClientHolder other = (ClientHolder) o;
        if (this.x != other.x) {
            return false;
        }
        if (this.y != other.y) {
            return false;
        }
        if (this.z != other.z) {
            return false;
        }
        return true;
    }
}

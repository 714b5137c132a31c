/*
 * Settings2 is an immutable Config of nine values: the ints limit, count and level, the longs
 * startTime and timeout, the boolean enabled, and the non-null strings name, label and url. equals
 * accepts any Config and reads it through its getters. hashCode mixes the same fields in the same
 * order with the multiplier 1000003. The constructor's parameter order starts with limit and name
 * and differs from the getter order in Config, so callers must pass arguments in this
 * constructor's order.
 */
package SelveRex;

import appenders.TextAppender;
import app.core.BooleanAppender;
import app.logging.LogUtils;
import logs.Log2;
import app.sync2.DebugLog;

public final class Settings2 extends Result.Config {

    public final int limit;

    public final String name;

    public final int count;

    public final long startTime;

    public final long timeout;

    public final boolean enabled;

    public final int level;

    public final String label;

    public final String url;

    /**
     * Only name, label and url are checked, and each throws NullPointerException when null. The
     * primitives are assigned as given, including zero or negative values, since no range is
     * enforced.
     */
    public Settings2(int limit, String name, int count, long startTime, long timeout, boolean enabled, int level, String label, String url) {
        this.limit = limit;
        if (name == null) {
            throw new NullPointerException(DebugLog.decodeString(""));
        } else {
            this.name = name;
            this.count = count;
            this.startTime = startTime;
            this.timeout = timeout;
            this.enabled = enabled;
            this.level = level;
            if (label == null) {
                throw new NullPointerException(DebugLog.decodeString(""));
            } else {
                this.label = label;
                if (url == null) {
                    throw new NullPointerException(DebugLog.decodeString(""));
                } else {
                    this.url = url;
                }
            }
        }
    }

    /**
     * The constructor guarantees that the three strings are non-null, so they are compared with
     * equals directly; the comparison stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Result.Config)) {
            return false;
        } else {
            Result.Config config = (Result.Config) other;
            return this.limit == config.getLimit()
                    && this.name.equals(config.getName())
                    && this.count == config.getCount()
                    && this.startTime == config.getStartTime()
                    && this.timeout == config.getTimeout()
                    && this.enabled == config.isEnabled()
                    && this.level == config.getLevel()
                    && this.label.equals(config.getLabel())
                    && this.url.equals(config.getUrl());
        }
    }

    /**
     * Longs are folded by XORing their high and low 32 bits, so a timeout of 5 gives 5. enabled
     * contributes 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
     */
    @Override
    public final int hashCode() {
        int hash = (((this.limit ^ 1000003) * 1000003 ^ this.name.hashCode()) * 1000003 ^ this.count) * 1000003;
        long startTime = this.startTime;
        long timeout = this.timeout;
        return (((((hash ^ (int) (startTime ^ startTime >>> 32)) * 1000003 ^ (int) (timeout ^ timeout >>> 32)) * 1000003 ^ (this.enabled ? 1231 : 1237)) * 1000003 ^ this.level) * 1000003 ^ this.label.hashCode()) * 1000003 ^ this.url.hashCode();
    }

    /**
     * Appends the nine fields in constructor order through type-specific helpers; the last call
     * appends url and returns the finished string.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        TextAppender.appendInt(builder, this.limit, "");
        LogUtils.appendText(builder, this.name, "");
        TextAppender.appendInt(builder, this.count, "");
        android.support.v4.media.session.OJoNCH_2.ufoLg(builder, this.startTime, "");
        android.support.v4.media.session.OJoNCH_2.ufoLg(builder, this.timeout, "");
        BooleanAppender.appendBoolean(builder, this.enabled, "");
        TextAppender.appendInt(builder, this.level, "");
        LogUtils.appendText(builder, this.label, "");
        return Log2.finishText(builder, this.url, "");
    }

    @Override
    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public final int getLevel() {
        return this.level;
    }

    @Override
    public final long getTimeout() {
        return this.timeout;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }
}

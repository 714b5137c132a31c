/*
 * Wraps one int count with value equality: two counters are equal exactly when their counts match,
 * and the hash is the count itself, so Counter(5) hashes to 5.
 */
package app.model2;

import app.hash.HashUtil;
import app.sync2.DebugLog;

public final class Counter {
    /**
     * The field is mutable, so changing it while a counter sits in a hash-based collection moves
     * its hash.
     */
    public int count;

    public Counter(int exposureCount) {
        this.count = exposureCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String preamble = DebugLog.decodeString("");
        sb.append(preamble);
        return HashUtil.appendEnd(sb, count, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Counter)) {
            return false;
        }
        Counter other = (Counter) obj;
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        int result = count;
        return result;
    }
}

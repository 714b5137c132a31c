/*
 * Value pair of two AdCounters with structural equality. equals requires exactly the Pair2 class,
 * not a subclass, and compares the slots in order, so a swapped pair is not equal. hashCode
 * combines the slots as 31 * first + second to stay consistent with equals. toString prints only
 * the first value when both are equal, and otherwise adds a separator and the second, all wrapped
 * in delimiter strings.
 */
package app.ads4;

public final class Pair2 {
    public final AdCounters first;
    public final AdCounters second;

    public Pair2(AdCounters adCounters, AdCounters adCounters2) {
        this.first = adCounters;
        this.second = adCounters2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (Pair2.class == cls) {
                Pair2 pair2 = (Pair2) obj;
                // Both slots must be non-null, since equals and hashCode are called on them
                // directly.
                return this.first.equals(pair2.first) && this.second.equals(pair2.second);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.first.hashCode() * 31) + this.second.hashCode();
    }

    @Override
    public final String toString() {
        String adCounters = this.first.toString();
        AdCounters counters = this.first;
        AdCounters counters2 = this.second;
        String decodeString = counters.equals(counters2) ? "" : StringTable.StringLookup.decodeString("jZM=").concat(this.second.toString());
        return StringTable.StringLookup.decodeString("vA==") + adCounters + decodeString + StringTable.StringLookup.decodeString("vg==");
    }
}

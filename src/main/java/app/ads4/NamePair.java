/*
 * Holds two nullable strings and compares equal to any NamePairBase whose first and second values
 * match, with null matching only null.
 */
package app.ads4;

public final class NamePair extends NamePairBase {
    public final String first;
    public final String second;

    public NamePair(String str, String string2) {
        this.first = str;
        this.second = string2;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares through the base getters, so a different NamePairBase subclass holding equal
        // strings is equal too.
        if (object instanceof NamePairBase) {
            NamePairBase other = (NamePairBase) object;
            String first = this.first;
            if (first == null ? other.getFirst() == null : first.equals(other.getFirst())) {
                String second = this.second;
                if (second == null ? other.getSecond() == null : second.equals(other.getSecond())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String getFirst() {
        return this.first;
    }

    @Override
    public final String getSecond() {
        return this.second;
    }

    @Override
    public final int hashCode() {
        String first = this.first;
        // Mixes first, then second, using multiplier 1000003; with first null, n is 1000003
        // squared wrapped to int, -721379959, and a null second leaves that unchanged.
        int n = ((first == null ? 0 : first.hashCode()) ^ 1000003) * 1000003;
        String string2 = this.second;
        int n3 = string2 == null ? 0 : string2.hashCode();
        return n ^ n3;
    }

    @Override
    public final String toString() {
        String string2 = this.first;
        String string3 = this.second;
        // Null fields appear as the text null through string concatenation.
        return StringDecoder.Table.decode("") + string2
                + StringDecoder.Table.decode("") + string3 + StringDecoder.Table.decode("");
    }
}

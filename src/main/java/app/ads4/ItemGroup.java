/*
 * Holds a key, a list of items and an optional limit, with value equality over all three fields
 * and a hash over the first two.
 */
package app.ads4;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public final class ItemGroup {
    public final OutputPrefixType key;
    public final List items;
    @Nullable
    public final Integer limit;
    public ItemGroup(OutputPrefixType key, List items, Integer limit) {
        this.key = key;
        this.items = items;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ItemGroup)) {
            return false;
        }
        ItemGroup itemGroup = (ItemGroup)object;
        if (!key.equals(itemGroup.key)) {
            return false;
        } else if (!items.equals(itemGroup.items)) {
            return false;
        } else {
            Integer limit = this.limit;
            Integer otherLimit = itemGroup.limit;
            // The != test compares references, so two separately boxed equal limits such as 1000
            // fall through to equals; null matches only null.
            if (limit != otherLimit) {
                if (limit != null) {
                    if (!limit.equals(otherLimit)) {
                        return false;
                    }
                }
                else {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing without limit stays consistent with equals, because equal groups always share
        // key and items and so hash alike.
        return Arrays.hashCode(new Object[]{key, items});
    }

    @Override
    public final String toString() {
        return String.format(StringDecoder.DEFAULT.decode(""), new Object[]{key, items, limit});
    }
}

/*
 * Builds an unmodifiable set from suppliers: each primary supplier yields one element, and each
 * secondary supplier yields a collection whose elements are all added. Secondary suppliers are
 * called first so their sizes can presize the hash set. Primary elements and then collection
 * elements are added, and any null is rejected.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class UnionSetSupplier implements Supplier2 {
    public static final int EMPTY_SIZE;
    public final List primary;
    public final List secondary;

    static {
        EMPTY_SIZE = 0;
        // The supplier this call returns is discarded.
        InstanceSupplier.of(Collections.emptySet());
    }

    public UnionSetSupplier(List primary, List secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Set get() {
        // The count starts with one slot per primary supplier. For example, two primaries plus
        // collections of sizes 1 and 1 give 4, so the set is created with capacity (int)(4 / 0.75
        // + 1) = 6.
        int size = this.primary.size();
        List collections = new ArrayList(this.secondary.size());
        int count = this.secondary.size();

        for (int index = 0; index < count; ++index) {
            Collection collection = (Collection) ((Supplier3) this.secondary.get(index)).get();
            // Collections are kept so each secondary supplier is invoked once per get, and their
            // sizes count toward the capacity.
            size += collection.size();
            collections.add(collection);
        }

        // Capacity sized for the expected element count at the default load factor
        Set result = new HashSet(size < 3 ? size + 1
                : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE);
        count = this.primary.size();

        int index;
        for (index = 0; index < count; ++index) {
            Object item = ((Supplier3) this.primary.get(index)).get();
            // A null element throws NullPointerException, and no set is returned.
            Objects.requireNonNull(item);
            result.add(item);
        }

        count = collections.size();

        for (index = 0; index < count; ++index) {
            Iterator iterator = ((Collection) collections.get(index)).iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                Objects.requireNonNull(item);
                result.add(item);
            }
        }

        return Collections.unmodifiableSet(result);
    }

    public static SetSuppliers.Builder builder(int individualCount, int collectionCount) {
        return new SetSuppliers.Builder(individualCount, collectionCount);
    }
}

/*
 * Growable list of primitive ints. values holds the elements, and size counts how many of its
 * slots are in use; any slots beyond that are spare capacity. Every mutator calls ensureIsMutable
 * first. EMPTY is frozen in the static block, so it rejects writes, and callers must take a
 * mutableCopyWithCapacity before changing it. Reads check indices against size, not against the
 * array length.
 */
package app.core3;

import app.sync2.DebugLog;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

import app.strings.StringConcat;

public final class IntArrayList extends AbstractProtoList implements RandomAccess, TypedMarker, Marker {

    public static final IntArrayList EMPTY = new IntArrayList(new int[0], 0);

    public int[] values;
    public int size;

    static {
        EMPTY.isMutable = false;
    }

    public IntArrayList() {
        this(new int[10], 0);
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int size) {
        // The new capacity must hold every current element. For example, size 3 copied with
        // capacity 10 gives a new list of size 3 whose seven extra slots are zero.
        if (size < this.size) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(this.values, size), this.size);
    }

    public IntArrayList(int[] arr, int arrSize) {
        values = arr;
        size = arrSize;
    }

    public final String outOfBoundsMessage(int index) {
        return StringConcat.concat("", new StringBuilder(), index, "", size);
    }

    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final void addInt(int element) {
        ensureIsMutable();
        if (size == values.length) {
            // When the array is full, it is replaced by a larger one whose length is computed from
            // the current size, and the old elements are copied over.
            int[] newValues = new int[com.applovin.exoplayer2.b.krYx_2.FNpy(size, 3, 2, 1)];
            System.arraycopy(values, 0, newValues, 0, size);
            values = newValues;
        }

        values[size++] = element;
    }

    @Override
    public final void add(int index, Object element) {
        int intElement = (Integer) element;
        ensureIsMutable();

        // An index equal to size is allowed and appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        // With room left, the tail shifts one slot right in place. Otherwise, the copy into the
        // new array leaves the gap at index directly.
        if (size < values.length) {
            System.arraycopy(values, index, values, index + 1, size - index);
        } else {
            int[] newValues = new int[com.applovin.exoplayer2.b.krYx_2.FNpy(size, 3, 2, 1)];
            System.arraycopy(values, 0, newValues, 0, index);
            System.arraycopy(values, index, newValues, index + 1, size - index);
            values = newValues;
        }

        values[index] = intElement;
        size++;
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset charset = ProtoCharsets.UTF_8;
        collection.getClass();

        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }

        IntArrayList list = (IntArrayList) collection;
        // Adding an empty IntArrayList changes nothing and returns false, as Collection.addAll
        // requires when the list is unchanged.
        if (list.size == 0) {
            return false;
        }

        int oldCount = size;
        int newCount = oldCount + list.size;

        // Rejects totals above Integer.MAX_VALUE; in that case the sum in newCount has already
        // wrapped negative and is never used.
        if (Integer.MAX_VALUE - oldCount < list.size) {
            throw new OutOfMemoryError();
        }

        // Grows to exactly the needed length. For example, size 8 in a 10-slot array plus 5 more
        // elements grows the array to 13.
        if (newCount > values.length) {
            values = Arrays.copyOf(values, newCount);
        }

        System.arraycopy(list.values, 0, values, size, list.size);
        size = newCount;
        modCount++;

        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof IntArrayList)) {
            return super.equals(object);
        }

        IntArrayList list = (IntArrayList) object;
        if (size != list.size) {
            return false;
        }

        int[] thisValues = values;
        int[] otherValues = list.values;

        // Only the first size slots are compared, so lists with equal contents but different
        // capacities are equal.
        for (int i = 0; i < size; i++) {
            if (thisValues[i] != otherValues[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final Object get(int index) {
        ensureIndexInRange(index);
        return values[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;

        for (int i = 0; i < size; i++) {
            int val = values[i];
            // Same formula as List.hashCode over Integer elements, since an Integer hashes to its
            // value. For example, [1, 2] gives 31*(31*1+1)+2 = 994.
            result = (31 * result) + val;
        }

        return result;
    }

    @Override
    public final int indexOf(Object element) {
        // A non-Integer argument, including null, is never found.
        if (!(element instanceof Integer)) {
            return -1;
        }

        int val = (Integer) element;
        int sz = size;

        for (int i = 0; i < sz; i++) {
            if (values[i] == val) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);

        int v = values[index];
        // Removing the last element needs no shift; the old value simply stays in the now unused
        // slot.
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }

        size--;
        modCount++;

        return v;
    }

    @Override
    public final boolean add(Object element) {
        addInt((Integer) element);
        return true;
    }

    @Override
    public final boolean contains(Object elem) {
        return indexOf(elem) != -1;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();

        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException(DebugLog.decodeString(""));
        }

        // The tail starting at toIndex moves down to fromIndex. For example, size 5 with range [1,
        // 3) copies slots 3 and 4 into slots 1 and 2 and leaves size 3.
        System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        int intElement = (Integer) element;
        ensureIsMutable();
        ensureIndexInRange(index);

        // Replacing an element is not a structural change, so modCount stays the same.
        int previous = values[index];
        values[index] = intElement;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }
}

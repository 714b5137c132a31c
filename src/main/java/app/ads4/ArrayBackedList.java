/*
 * Fixed-size list read from the first length slots of a plain array, always as a whole view that
 * starts at index 0. Reads are bounds-checked against length, not against the array's own length.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class ArrayBackedList extends BoxData {
    /**
     * One shared empty instance whose length of 0 makes every index fail the bounds check.
     */
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public ArrayBackedList(Object[] objArr, int i10) {
        this.elements = objArr;
        this.length = i10;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int startIndex() {
        return 0;
    }

    @Override
    public final int endIndex() {
        return this.length;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int i10) {
        int size = this.length;
        StringDecoder.DebugLog.decodeString("");
        // Index must lie in 0..length-1, so slots past length in a larger array cannot be read.
        Preconditions2.checkElementIndex(i10, size);
        Object obj = this.elements[i10];
        // Throws NullPointerException if the slot holds null, so get never returns null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int copyInto(int offset, Object[] dest) {
        // Copies exactly length elements and returns the next free index, e.g. offset 2 and length
        // 3 fill dest[2..4] and return 5; dest must have that room or arraycopy throws.
        System.arraycopy(this.elements, 0, dest, offset, this.length);
        return this.length + offset;
    }
}

/*
 * Window of length elements starting at offset inside a delegate ImmutableList, sharing the
 * delegate's storage rather than copying it. Index reads are shifted by offset and forwarded.
 * Nested sublists are requested from the delegate directly instead of wrapping this view.
 */
package app.ads4;

import javax.annotation.CheckForNull;

public final class ImmutableSubList extends ImmutableList {
    public final transient int length;
    public final ImmutableList delegate;
    public final transient int offset;

    @Override
    public final int internalStartIndex() {
        // Offsets add up: if the delegate starts at internal index 3 and offset is 2, this view
        // starts at 5.
        int delegateStart = this.delegate.internalStartIndex() + this.offset;
        return delegateStart;
    }

    public ImmutableSubList(ImmutableList delegate, int offset, int length) {
        this.delegate = delegate;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    @CheckForNull
    public final Object[] internalArray() {
        Object[] internalArr = this.delegate.internalArray();
        return internalArr;
    }

    @Override
    public final int internalEndIndex() {
        // Exclusive end: with a start of 5 and a length of 4, the end is 9.
        return this.delegate.internalStartIndex() + this.offset + this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        int i = this.length;
        StringDecoder.DebugLog.decodeString("");
        Preconditions2.checkElementIndex(index, i);
        return this.delegate.get(index + this.offset);
    }

    @Override // java.util.List
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view's length before shifting, so subList(1, 3) with
        // offset 2 asks the delegate for 3 to 5.
        Preconditions2.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList immutableList = this.delegate;
        int i = this.offset;
        return immutableList.subList(fromIndex + i, toIndex + i);
    }
}

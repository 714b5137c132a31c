/*
 * Merges and freezes repeated-field lists that sit at a raw field offset inside message objects,
 * reading and writing them through UnsafeAccess.
 */
package app.core3;

public final class RepeatedFieldMerger extends FieldMerger {
    /**
     * Makes the list at offset immutable in place; its elements stay.
     */
    @Override
    public final void clearField(long offset, Object message) {
        ((ProtoList) UnsafeAccess.getObject(offset, message)).makeImmutable();
    }

    @Override
    public final void mergeField(long offset, Object message, Object other) {
        ProtoList list = (ProtoList) UnsafeAccess.getObject(offset, message);
        ProtoList otherList = (ProtoList) UnsafeAccess.getObject(offset, other);
        int size = list.size();
        int otherSize = otherList.size();
        ProtoList merged = list;
        // Elements are appended only when both lists are non-empty, into an enlarged copy if this
        // list is immutable (sizes 2 and 3 give capacity 5). An empty this-list instead stores the
        // other message's list object itself, not a copy; an empty other-list leaves this list as
        // it was.
        if (size > 0) {
            boolean otherNonEmpty;
            if (otherSize > 0) {
                otherNonEmpty = true;
            } else {
                otherNonEmpty = false;
            }

            merged = list;
            if (otherNonEmpty) {
                merged = list;
                if (!list.isMutable()) {
                    merged = list.mutableCopyWithCapacity(size + otherSize);
                }

                merged.addAll(otherList);
            }
        }

        if (size > 0) {
            otherList = merged;
        }

        UnsafeAccess.putObject(offset, message, otherList);
    }
}

/*
 * Adapts UnknownFieldSet to the WireFieldReader hooks, storing each unknown field as a wire tag
 * plus a boxed value. A tag is the field number shifted left three bits, ORed with a protobuf wire
 * type. The putters use types 0, 1, 5, 3 and 2, which protobuf defines as varint, 64-bit, 32-bit,
 * group start and length-delimited. Messages hold their set in BaseMessage.unknownFields.
 * getBuilderFromMessage replaces the shared EMPTY set with a fresh one before any write, and the
 * immutable calls clear isMutable in place.
 */
package app.ads4;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetSchema extends WireFieldReader {
    /**
     * Tags with wire type 0, so field 5 gives tag 40.
     */
    @Override
    public final void putFixed64(int fieldNumber, long value, Object fields) {
        ((UnknownFieldSet) fields).addField(fieldNumber << 3, Long.valueOf(value));
    }

    /**
     * Tags with wire type 1, so field 5 gives tag 41.
     */
    @Override
    public final void putLong(int fieldNumber, long value, Object fields) {
        ((UnknownFieldSet) fields).addField((fieldNumber << 3) | 1, Long.valueOf(value));
    }

    /**
     * Tags with wire type 5, so field 5 gives tag 45.
     */
    @Override
    public final void putInt(int fieldNumber, int value, Object fields) {
        ((UnknownFieldSet) fields).addField((fieldNumber << 3) | 5, Integer.valueOf(value));
    }

    @Override
    public final UnknownFieldSet newBuilder() {
        return UnknownFieldSet.newInstance();
    }

    @Override
    public final UnknownFieldSet newBuilderFrom(Object message) {
        return ((BaseMessage) message).unknownFields;
    }

    @Override
    public final int getTagSize(Object fields) {
        // Sizes every entry as a group-style item and treats every value as a ByteSequence. For
        // field 5 with 10 bytes, every varint is 1 byte: 1 + 10 + 1 + (1 + 1 + 2) = 16. The total
        // is cached in memoizedSize, with -1 meaning not yet computed, so later calls return it
        // without recounting.
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fields;
        int size = unknownFieldSet.memoizedSize;
        if (size == -1) {
            size = 0;
            for (int index = 0; index < unknownFieldSet.count; index++) {
                int tag = unknownFieldSet.tags[index];
                ByteSequence byteSequence = (ByteSequence) unknownFieldSet.values[index];
                int itemTagSize = ByteSink.computeVarintSize(8);
                int byteCount = byteSequence.size();
                int typeIdTagSize = ByteSink.computeVarintSize(16);
                int typeIdSize = ByteSink.computeVarintSize(tag >>> 3) + typeIdTagSize + (itemTagSize + itemTagSize);
                int bytesTagSize = ByteSink.computeVarintSize(24);
                size += ByteSink.computeVarintSize(byteCount) + byteCount + bytesTagSize + typeIdSize;
            }
            unknownFieldSet.memoizedSize = size;
        }
        return size;
    }

    @Override
    public final Object toImmutable(Object fields) {
        ((UnknownFieldSet) fields).isMutable = false;
        return fields;
    }

    @Override
    public final UnknownFieldSet getBuilderFromMessage(Object message) {
        BaseMessage baseMessage = (BaseMessage) message;
        UnknownFieldSet unknownFieldSet = baseMessage.unknownFields;
        // EMPTY is compared by identity; handing out a fresh instance keeps writes off the shared
        // empty set.
        if (unknownFieldSet == UnknownFieldSet.EMPTY) {
            UnknownFieldSet newInstance = UnknownFieldSet.newInstance();
            baseMessage.unknownFields = newInstance;
            return newInstance;
        }
        return unknownFieldSet;
    }

    @Override
    public final int getSerializedSize(Object fields) {
        return ((UnknownFieldSet) fields).size();
    }

    @Override
    public final Object combine(Object first, Object second) {
        UnknownFieldSet empty = UnknownFieldSet.EMPTY;
        UnknownFieldSet secondSet = (UnknownFieldSet) second;
        // An empty second set returns first unchanged. Otherwise a new set lists first's entries
        // and then second's: 2 plus 3 entries give count 5, with second's entries at indexes 2 to
        // 4. Neither input is modified.
        if (secondSet.equals(empty)) {
            return first;
        }
        UnknownFieldSet firstSet = (UnknownFieldSet) first;
        int count = firstSet.count + secondSet.count;
        int[] tags = Arrays.copyOf(firstSet.tags, count);
        System.arraycopy(secondSet.tags, 0, tags, firstSet.count, secondSet.count);
        Object[] values = Arrays.copyOf(firstSet.values, count);
        System.arraycopy(secondSet.values, 0, values, firstSet.count, secondSet.count);
        return new UnknownFieldSet(count, tags, values, true);
    }

    @Override
    public final void makeImmutable(Object message) {
        ((BaseMessage) message).unknownFields.isMutable = false;
    }

    @Override
    public final void readFrom(Object fields, CodedInput codedInput) throws IOException {
        ((UnknownFieldSet) fields).mergeFrom(codedInput);
    }

    @Override
    public final void markComplete() {
    }

    @Override
    public final void copyMessage(Object message, Object fields) {
        ((BaseMessage) message).unknownFields = (UnknownFieldSet) fields;
    }

    /**
     * Tags with wire type 3, the group start.
     */
    @Override
    public final void putGroup(int fieldNumber, Object fields, Object value) {
        ((UnknownFieldSet) fields).addField((fieldNumber << 3) | 3, value);
    }

    /**
     * Replaces the message's set outright, as copyMessage does, rather than merging entries.
     */
    @Override
    public final void mergeFrom(Object message, Object fields) {
        ((BaseMessage) message).unknownFields = (UnknownFieldSet) fields;
    }

    /**
     * Tags with wire type 2, so field 5 gives tag 42.
     */
    @Override
    public final void readBytesInto(Object fields, int fieldNumber, ByteSequence byteSequence) {
        ((UnknownFieldSet) fields).addField((fieldNumber << 3) | 2, byteSequence);
    }
}

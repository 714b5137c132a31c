package app.ads4;

import java.io.IOException;

/**
 * A mutator to set the value of a field by the field number.
 */
public abstract class WireFieldReader {

    /**
     * Parse a single field from {@code reader} and merge it into {@code message}. If this is a group
     * field, the group contents will be read from the reader and merged into a builder.
     */
    public final boolean parseField(Object message, ProtoReader2 reader)
            throws IOException {
        final int tag = reader.tag;
        final int fieldNumber = tag >>> 3;
        switch (tag & 7) {
            case 0: // varint
                reader.requireWireType(0);
                putFixed64(fieldNumber, reader.input.readInt64(), message);
                return true;
            case 1: // fixed64
                reader.requireWireType(1);
                putLong(fieldNumber, reader.input.readFixed64(), message);
                return true;
            case 2: // length-delimited
                readBytesInto(message, fieldNumber, reader.readBytes());
                return true;
            case 3: { // start group
                FieldBuilder subBuilder = newBuilder();
                // The end group tag in the expected wire format, so we know when we've reached the
                // end of the group in the data stream.
                final int endGroupTag = fieldNumber << 3 | 4;
                while (reader.getFieldNumber() != Integer.MAX_VALUE && parseField(subBuilder, reader)) {}
                if (endGroupTag != reader.tag) {
                    throw IoFailure.parseFailure();
                }
                toImmutable(subBuilder);
                putGroup(fieldNumber, message, subBuilder);
                return true;
            }
            case 4: // end group
                // Handled by the start group case.
                return false;
            case 5: // fixed32
                reader.requireWireType(5);
                putInt(fieldNumber, reader.input.readFixed32(), message);
                return true;
            default:
                throw IoFailure.createWriter();
        }
    }

    public abstract FieldBuilder newBuilder();

    public abstract FieldBuilder getBuilderFromMessage(Object message);

    public abstract FieldBuilder newBuilderFrom(Object message);

    public abstract void copyMessage(Object message, Object value);

    public abstract Object toImmutable(Object builder);

    public abstract void putInt(int fieldNumber, int val, Object message);

    public abstract void putLong(int fieldNumber, long val, Object message);

    public abstract void putFixed64(int fieldNumber, long val, Object message);

    public abstract void readBytesInto(Object message, int fieldNumber, ByteSequence val);

    public abstract void putGroup(int fieldNumber, Object message, Object object);

    public abstract void reset();

    public abstract void makeImmutable(Object message);

    public abstract int getSerializedSize(Object message);

    public abstract int getTagSize(Object message);

    public abstract Object combine(Object message, Object extension);

    public abstract void mergeFrom(Object message, Object other);

    public abstract void writeTo(Object message, FieldWriter writer) throws IOException;
}

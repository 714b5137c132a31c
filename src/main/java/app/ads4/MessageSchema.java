/*
 * Defines the per-type operations that a message runtime calls on untyped message objects,
 * covering construction, parsing, merging, comparison, hashing, sizing, serialization and
 * freezing.
 */
package app.ads4;

import java.io.IOException;

public interface MessageSchema<T> {
    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    void mergeFrom(Object message, ProtoReader2 reader, ParseOption extensionRegistry) throws IOException;

    boolean isEqualTo(Object message, Object other);

    void writeTo(Object message, ProtoOutput output) throws IOException;

    void mergeInto(Object target, Object source);

    /**
     * The position and limit arguments bound the slice of data that is parsed.
     */
    void mergeFromBytes(Object message, byte[] data, int position, int limit, DecoderRegisters registers) throws IOException;

    int getSerializedSize(Object message);

    int computeHash(Object message);

    Object newInstance();
}

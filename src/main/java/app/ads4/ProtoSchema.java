/*
 * Implements MessageSchema for a type whose regular and unknown fields go through a
 * WireFieldReader, with a FieldCodec for extensions of the ParsedKey type. Size, hash and equality
 * work on the builder the reader derives from each message. New instances come from the type's
 * default instance. mergeFrom reads tags in a loop, decodes item groups carrying a type id and a
 * payload, and sends length-delimited fields to a matching extension or to the reader. In all
 * cases it merges the collected unknown fields back into the message.
 */
package app.ads4;

import java.io.IOException;

public final class ProtoSchema implements MessageSchema {
    public final boolean hasExtensions;
    public final FieldCodec extensionSchema;
    public final ParsedKey messageType;

    public final WireFieldReader schema;

    public ProtoSchema(WireFieldReader wireFieldReader, FieldCodec fieldCodec, ParsedKey parsedKey) {
        this.schema = wireFieldReader;
        // Decided once here. When false, size, hash, equality and mergeInto use only the reader's
        // view of the message.
        this.hasExtensions = fieldCodec.hasPending(parsedKey);
        this.extensionSchema = fieldCodec;
        this.messageType = parsedKey;
    }

    @Override // app.ads4.MessageSchema
    public final int getSerializedSize(Object obj) {
        // Size is the reader's tag size for the builder derived from obj.
        int tagSize = this.schema.getTagSize(this.schema.newBuilderFrom(obj));
        if (!this.hasExtensions) {
            return tagSize;
        }
        this.extensionSchema.toWriter(obj);
        throw null;
    }

    @Override // app.ads4.MessageSchema
    public final int computeHash(Object obj) {
        // The hash comes from the same derived builder that isEqualTo compares, so messages that
        // compare equal hash alike.
        int hashCode = this.schema.newBuilderFrom(obj).hashCode();
        if (!this.hasExtensions) {
            return hashCode;
        }
        this.extensionSchema.toWriter(obj);
        throw null;
    }

    @Override // app.ads4.MessageSchema
    public final Object newInstance() {
        // Returns a new builder from the type's default instance, not a built message.
        return this.messageType.getDefaultInstance().newBuilder();
    }

    @Override // app.ads4.MessageSchema
    public final boolean isEqualTo(Object obj, Object obj2) {
        if (!this.schema.newBuilderFrom(obj).equals(this.schema.newBuilderFrom(obj2))) {
            return false;
        }
        if (this.hasExtensions) {
            this.extensionSchema.toWriter(obj);
            this.extensionSchema.toWriter(obj2);
            throw null;
        }
        return true;
    }

    @Override // app.ads4.MessageSchema
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.toWriter(obj);
        throw null;
    }

    @Override // app.ads4.MessageSchema
    public final void makeImmutable(Object obj) {
        // The reader freezes its part of obj first, then the codec's writeValue is applied to the
        // same object.
        this.schema.makeImmutable(obj);
        this.extensionSchema.writeValue(obj);
    }

    @Override // app.ads4.MessageSchema
    public final void mergeFrom(Object obj, ProtoReader2 protoReader2, ParseOption extensionRegistryLite) throws IOException {
        // Unknown fields are collected into a builder taken from obj and written back only at the
        // end.
        UnknownFields builderFromMessage = this.schema.getBuilderFromMessage(obj);
        FieldCodec fieldCodec = this.extensionSchema;
        fieldCodec.toReader(obj);
        try {
            // nextTag returning Integer.MAX_VALUE marks the end of input and ends the loop
            // normally.
            while (protoReader2.nextTag() != Integer.MAX_VALUE) {
                int tag = protoReader2.tag;
                boolean parsed = false;
                // Start of an item group: read its type id and its payload
                if (tag == 11) {
                    Extension extension = null;
                    ByteSequence byteSequence = null;
                    int typeId = 0;
                    while (protoReader2.nextTag() != Integer.MAX_VALUE) {
                        int itemTag = protoReader2.tag;
                        // Tag 16 is field 2 as a varint. It holds the type id, which is looked up
                        // as an extension of messageType in the registry.
                        if (itemTag == 16) {
                            protoReader2.setTag(0);
                            typeId = protoReader2.input.readInt32();
                            extension = fieldCodec.readMessage(extensionRegistryLite, this.messageType, typeId);
                            continue;
                        }
                        // Tag 26 is field 3, length-delimited. If no extension has matched yet,
                        // the bytes are kept for after the group, so a payload that comes before
                        // the type id is still handled.
                        if (itemTag == 26) {
                            if (extension != null) {
                                fieldCodec.skipField();
                                continue;
                            }
                            byteSequence = protoReader2.readBytes();
                            continue;
                        }
                        int otherTag;
                        boolean skipped;
                        // Any other tag in the group is skipped. At end of input or on the
                        // end-group tag, skipped stays false and the inner loop stops.
                        if (!protoReader2.input.isAtEnd() && (otherTag = protoReader2.tag) != protoReader2.endGroupTag) {
                            skipped = protoReader2.input.skipField(otherTag);
                        } else {
                            skipped = false;
                        }
                        if (!skipped) {
                            break;
                        }
                    }
                    // The inner loop must stop on tag 12. Stopping for any other reason, such as
                    // input ending mid-group, is a parse failure.
                    if (protoReader2.tag != 12) {
                        throw IoFailure.parseFailure();
                    }
                    if (byteSequence != null) {
                        if (extension != null) {
                            fieldCodec.flush();
                            continue;
                        }
                        // A payload whose type id matched no extension is stored under that type
                        // id in the unknown-fields builder.
                        this.schema.readBytesInto(builderFromMessage, typeId, byteSequence);
                    }
                    continue;
                }
                // tag & 7 is the wire type and tag >>> 3 the field number. For example, tag 42 is
                // field 5 with wire type 2, length-delimited.
                if ((tag & 7) == 2) {
                    if (fieldCodec.readMessage(extensionRegistryLite, this.messageType, tag >>> 3) != null) {
                        fieldCodec.skipField();
                        continue;
                    }
                    parsed = this.schema.parseField(builderFromMessage, protoReader2);
                } else if (!protoReader2.input.isAtEnd()) {
                    int otherTag = protoReader2.tag;
                    if (otherTag != protoReader2.endGroupTag) {
                        parsed = protoReader2.input.skipField(otherTag);
                    }
                }
                if (!parsed) {
                    return;
                }
            }
        } finally {
            // Because this runs in finally, fields read so far reach obj even after an early
            // return or a thrown parse failure.
            this.schema.mergeFrom(obj, builderFromMessage);
        }
    }

    @Override // app.ads4.MessageSchema
    public final void mergeFromBytes(Object obj, byte[] bytes, int i, int i2, ExtensionRegistry extensionRegistryLite) throws IOException {
        BaseMessage baseMessage = (BaseMessage) obj;
        // A message still sharing the EMPTY unknown-fields instance gets its own, so the shared
        // empty instance is never changed.
        if (baseMessage.unknownFields == UnknownFields.EMPTY) {
            baseMessage.unknownFields = UnknownFields.newInstance();
        }
        MessageView messageView = (MessageView) obj;
        throw null;
    }

    @Override // app.ads4.MessageSchema
    public final void writeTo(Object obj, ProtoWriter protoWriter) throws IOException {
        this.extensionSchema.toWriter(obj);
        throw null;
    }

    @Override // app.ads4.MessageSchema
    public final void mergeInto(Object obj, Object obj2) {
        WireFieldReader wireFieldReader = this.schema;
        Class cls = UnsafeAccess.INSTANCE;
        // Combines the builders derived from obj and obj2 and copies the result into obj.
        wireFieldReader.copyMessage(obj, wireFieldReader.combine(wireFieldReader.newBuilderFrom(obj), wireFieldReader.newBuilderFrom(obj2)));
        if (!this.hasExtensions) {
            return;
        }
        FieldCodec fieldCodec = this.extensionSchema;
        fieldCodec.toWriter(obj2);
        throw null;
    }
}

package app.core3;

import java.io.IOException;
import java.util.Arrays;

/**
 * Schema for the unknown fields ({@link Info}) kept on a {@link GeneratedMessage}.
 * This includes merging, computing the serialized size, storing fields, getting and setting the unknown fields,
 * and writing them to a {@link Writer}.
 */
public final class UnknownFieldSetSchema extends MessageSchema {

  @Override
  public final Object merge(Object obj, Object other) {
    Info unknownFields = Info.EMPTY;
    Info unknownFields1 = (Info)other, unknownFields2;
     if (unknownFields1.equals(unknownFields)) {
      return obj;
    }

    // Concatenate arrays of tags and objects from both info objects.
    unknownFields2 = (Info)obj;
    int size = unknownFields2.count + unknownFields1.count;
    int[] mergedTags = Arrays.copyOf(unknownFields2.tags, size);
    System.arraycopy(unknownFields1.tags, 0, mergedTags, unknownFields2.count, unknownFields1.count);
    Object[] mergedObjects = Arrays.copyOf(unknownFields2.objects, size);
    System.arraycopy(unknownFields1.objects, 0, mergedObjects, unknownFields2.count, unknownFields1.count);
    // Create a new info object with the merged arrays.
    return new Info(size, mergedTags, mergedObjects, true);
  }

  @Override
  public final void makeImmutable(Object message) {
    // Marks the unknown fields of the message as immutable.
    ((GeneratedMessage) message).unknownFields.mutable = false;
  }

  @Override
  public final int computeHash(Object target) {
    Info info = (Info)target;
    int j = info.memoizedSize;
    
    if (j == -1) {
      // Computes the serialized size of all stored fields and caches it.
      j = 0;
      for (int i = 0; i < info.count; i++) {
        int fieldTag = info.tags[i];
        ByteString bytes = (ByteString) info.objects[i];
        int itemTagSize = CodedOutputStream.computeUInt32SizeNoTag(8);
        int length = bytes.size();
        int typeIdTagSize = CodedOutputStream.computeUInt32SizeNoTag(16);
        int fieldTagSize = CodedOutputStream.computeUInt32SizeNoTag(fieldTag >>> 3) + typeIdTagSize
            + (itemTagSize + itemTagSize);
        int messageTagSize = CodedOutputStream.computeUInt32SizeNoTag(24);
        j += CodedOutputStream.computeUInt32SizeNoTag(length) + length + messageTagSize + fieldTagSize;
      }
      info.memoizedSize = j;
    }
    return j;
  }

  @Override
  public final int sizeOf(Object message) {
    return ((Info)message).size();
  }

  @Override
  public final void putLongField(int fieldNumber, long value, Object target) {
    Long longValue = (Long) value;
    ((Info)target).storeField(fieldNumber << 3, longValue);
  }

  @Override
  public final Info getInfo(Object obj) {
    return ((GeneratedMessage) obj).unknownFields;
  }

  @Override
  public final void setValue(Object repeatedFields, Object info) {
    Info unknownFields = (Info)info;
    ((GeneratedMessage) repeatedFields).unknownFields = unknownFields;
  }

  @Override
  public final void writeTo(Object message, Writer output) throws IOException {
    ((Info) message).writeTo(output);
  }

  @Override
  public final Info newInfo() {
    return Info.newInfo();
  }
}

/*
 * Supplies shared message behaviour: a bulk append that undoes itself when it meets a null
 * element, and two serializers. Each serializer allocates exactly getSerializedSize bytes, lets
 * writeTo fill them through an ArrayEncoder and checks that the encoder stopped at the end. Both
 * cast this to BaseMessage, so only subclasses of BaseMessage can use them. An IOException while
 * writing becomes a RuntimeException that carries the class name.
 */
package app.ads4;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Logger;

public abstract class AbstractMessage<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractBuilder<MessageType, BuilderType>> implements ParsedKey {
  public int memoizedSize = 0;

  // Appends all elements; on a null element the already appended ones are removed again
  public static void addAllChecked(final ArrayList iterable, final ProtoList list) {
    Charset charset = Internal.UTF_8;
    // Calling getClass throws a NullPointerException on a null iterable before the list is
    // touched.
    iterable.getClass();
    if (list instanceof ArrayList) {
      ((ArrayList) list).ensureCapacity(iterable.size() + list.size());
    }
    // oldSize marks where appended items start; the rollback deletes from the end back to this
    // index, so the list regains its earlier contents.
    int oldSize = list.size();
    for (Object item : iterable) {
      if (item == null) {
        // Equals the position of the null in the input: with 2 existing items and input [a, null],
        // a lands at index 2 and size becomes 3, so 3 - 2 = 1.
        int firstAdditionIndex = list.size() - oldSize;
        String message = StringTable.StringLookup.decodeString("") + firstAdditionIndex + StringTable.StringLookup.decodeString("");
        for (int i = list.size() - 1; i >= oldSize; i--) {
          list.remove(i);
        }
        throw new NullPointerException(message);
      } else {
        list.add(item);
      }
    }
  }

  public void setMemoizedSize(int i) { throw null; }

  @Override
  public final LiteralByteString toByteString() {
    try {
      BaseMessage message = (BaseMessage) this;
      int size = message.getSerializedSize();
      LiteralByteString empty = ByteString.EMPTY;
      var buf = new byte[size];
      Logger logger = CodedOutputStream.logger;
      ArrayEncoder encoder = new ArrayEncoder(buf, size);
      message.writeTo(encoder);
      // A leftover count means writeTo wrote fewer bytes than getSerializedSize promised, leaving
      // the tail of the buffer unwritten.
      if (size - encoder.position != 0) {
        throw new IllegalStateException(StringTable.StringLookup.decodeString(""));
      }
      return new LiteralByteString(buf);
    } catch (IOException e) {
      var t = getClass().getName();
      String s = com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("", new StringBuilder(), t, "");
      throw new RuntimeException(s, e);
    }
  }

  @Override
  public final byte[] toByteArray() {
    try {
      BaseMessage message = (BaseMessage) this;
      int size = message.getSerializedSize();
      var buf = new byte[size];
      Logger logger = CodedOutputStream.logger;
      ArrayEncoder encoder = new ArrayEncoder(buf, size);
      message.writeTo(encoder);
      if (size - encoder.position != 0) {
        throw new IllegalStateException(StringTable.StringLookup.decodeString(""));
      }
      return buf;
    } catch (IOException e) {
      var t = getClass().getName();
      String s = com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("", new StringBuilder(), t, "");
      throw new RuntimeException(s, e);
    }
  }

  public int getMemoizedSize() { throw null; }
}

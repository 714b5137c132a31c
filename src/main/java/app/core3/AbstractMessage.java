/*
 * Shared message support: a helper that appends elements to a list while rejecting nulls, and two
 * encoders. Each encoder sizes the message, has the class's registered schema write it into an
 * array of exactly that size, and checks that every byte was written. Both encoders cast the
 * receiver to GeneratedMessage, so they work only on that subtype.
 */
package app.core3;

import app.sync2.DebugLog;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;


public abstract class AbstractMessage<MessageType extends AbstractMessage<MessageType, BuilderType>,
    BuilderType extends AbstractBuilder<MessageType, BuilderType>>
    implements JsHolder {
  public int memoizedHashCode = 0;

  /**
   * Appends every element of values to list, all or nothing with respect to nulls: a null element
   * rolls the list back to its starting size before NullPointerException is thrown.
   */
  public static <T> void addAllTo(final Iterable<T> values, final ProtoList<? super T> list) {
    Charset charset = Internal.CHARSET;
    // Fails with NullPointerException right away when values is null.
    values.getClass();
    // Lazy string sources may hold raw ByteString elements, so these are copied without converting
    // to String; list must then be a LazyStringList too, or the cast throws ClassCastException.
    if (values instanceof LazyStringList) {
      final List<?> lazyValues = ((LazyStringList) values).getUnderlyingElements();
      final LazyStringList lazyList = (LazyStringList) list;
      final int initialCount = list.size();
      for (final Object o : lazyValues) {
        if (o == null) {
          // The message counts the elements already added, then entries from initialCount up are
          // removed from the end. Example: a list of 2 and values [a, null] adds a (size 3), hits
          // null, reports 1, removes index 2 and leaves size 2.
          String errorMessage = DebugLog.decodeString("") + (lazyList.size() - initialCount)
              + DebugLog.decodeString("");
          for (int i = lazyList.size() - 1; i >= initialCount; i--) {
            lazyList.remove(i);
          }
          throw new NullPointerException(errorMessage);
        } else if (o instanceof ByteString) {
          lazyList.addByteString((ByteString) o);
        } else {
          lazyList.add((String) o);
        }
      }
    } else {
      // Marker sources are handed straight to addAll, without the per-element null scan.
      if (values instanceof Marker) {
        list.addAll((Collection<T>) values);
        return;
      }
      // Grows an ArrayList target once when the source size is known, avoiding repeated resizing.
      if (list instanceof ArrayList && values instanceof Collection) {
        ((ArrayList<?>) list).ensureCapacity(list.size() + ((Collection<?>) values).size());
      }
      int initialCount = list.size();
      for (final T value : values) {
        if (value == null) {
          String errorMessage = DebugLog.decodeString("") + (list.size() - initialCount)
              + DebugLog.decodeString("");
          for (int i = list.size() - 1; i >= initialCount; i--) {
            list.remove(i);
          }
          throw new NullPointerException(errorMessage);
        }
        list.add(value);
      }
    }
  }

  /**
   * Allocates exactly getSerializedSize bytes and has the class's schema write the message into
   * them; a writer already attached to the encoder is reused, otherwise a new one wraps it.
   */
  public final byte[] toByteArray() {
    try {
      final GeneratedMessage message = (GeneratedMessage) this;
      final int size = message.getSerializedSize();
      final byte[] result = new byte[size];
      Logger logger = CodedOutputStream.logger;
      final ByteArrayEncoder output = new ByteArrayEncoder(result, size);
      final MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
      final EncoderWriter writer = output.writer;
      schema.writeTo(message, writer == null ? new EncoderWriter(output) : writer);
      // A position short of size means the computed size and the written bytes disagree (for
      // example size 10 but position 8), so the array would end in unwritten zeros; this is
      // reported instead of being returned.
      if (size - output.position != 0) {
        throw new IllegalStateException(DebugLog.decodeString(""));
      }
      return result;
    } catch (final IOException e) {
      String name = getClass().getName();
      String errorMessage = com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("", new StringBuilder(), name,
          "");
      throw new RuntimeException(errorMessage, e);
    }
  }

  @Override
  public final ArrayByteString toByteString() {
    try {
      final GeneratedMessage message = (GeneratedMessage) this;
      final int size = message.getSerializedSize();
      ArrayByteString empty = ByteString.EMPTY;
      final byte[] bytes = new byte[size];
      Logger logger = CodedOutputStream.logger;
      final ByteArrayEncoder output = new ByteArrayEncoder(bytes, size);
      final MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
      final EncoderWriter writer = output.writer;
      schema.writeTo(message, writer == null ? new EncoderWriter(output) : writer);
      if (size - output.position != 0) {
        throw new IllegalStateException(DebugLog.decodeString(""));
      }
      return new ArrayByteString(bytes);
    } catch (final IOException e) {
      String name = getClass().getName();
      String errorMessage = com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("", new StringBuilder(), name,
          "");
      throw new RuntimeException(errorMessage, e);
    }
  }

  public void setMemoizedSerializedSize(int size) {
    throw null;
  }

  public int getMemoizedSerializedSize() {
    throw null;
  }
}

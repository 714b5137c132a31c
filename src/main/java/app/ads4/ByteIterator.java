/*
 * Walks a ByteSequence one byte at a time from index 0, with the length read once when the
 * iterator is built.
 */
package app.ads4;

import java.util.NoSuchElementException;

/** A bytewise iterator over a byte sequence. */
public final class ByteIterator extends AbstractCursorList {
  public final ByteSequence source;
  public int position = 0;
  public final int size;

  public ByteIterator(ByteSequence source) {
    super(1);
    this.source = source;
    this.size = source.size();
  }

  @Override
  public final boolean hasNext() {
    return this.position < size;
  }

  @Override
  public final byte nextByte() {
    final int i = this.position;
    // Reading past the end throws NoSuchElementException and leaves position where it was.
    if (i >= this.size) {
      throw new NoSuchElementException();
    }
    this.position = i + 1;
    return this.source.byteAt(i);
  }
}

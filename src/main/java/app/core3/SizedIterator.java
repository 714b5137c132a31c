/*
 * Tracks a position over a ByteString. Its size is captured once at construction, so hasNext
 * compares the index against that fixed length.
 */
package app.core3;

public final class SizedIterator extends IteratorBase {
  public int index = 0;
  public final ByteString source;
  public final int len;

  public SizedIterator(ByteString v) {
    super();
    source = v;
    len = v.size();
  }

  @Override
  public final boolean hasNext() {
    return index < len;
  }
}

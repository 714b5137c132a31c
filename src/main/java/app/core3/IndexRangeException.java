package app.core3;

/**
 * Exception whose message is built from an index and a size.
 */
public final class IndexRangeException extends IllegalArgumentException {

  /**
   * Constructs a new exception with the specified index and size.
   * @param index the index that caused the exception
   * @param size the size the index was checked against
   */
  public IndexRangeException(int index, int size) {
    super(app.format.MessageFormatter.format("", new StringBuilder(), index, "", size));
  }
}

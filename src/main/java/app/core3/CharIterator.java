package app.core3;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator that provides access to the characters of a string one by one.
 */
public final class CharIterator implements Iterator{

  // The StringValue object that provides access to the string being iterated
  public final StringValue stringValue;

  // The current index of the iterator
  public int index;

  /**
   * Constructs a new CharIterator instance for the given StringValue object.
   *
   * @param stringValue The StringValue object to iterate over
   */
  public CharIterator(StringValue stringValue) {
    this.stringValue = stringValue;
    this.index = 0;
  }

  /**
   * Returns whether the iterator has more elements to iterate over.
   *
   * @return true if the iterator has more elements, false otherwise
   */
  @Override
  public final boolean hasNext() {
    return this.index < this.stringValue.value.length();
  }

  /**
   * Returns the next element in the iterator.
   *
   * @return The next character in the string wrapped in a StringValue object
   * @throws NoSuchElementException if there are no more elements to iterate over
   */
  @Override
  public final Object next() {
    if (this.index >= this.stringValue.value.length()) {
      throw new NoSuchElementException();
    }
    String ch = String.valueOf(this.stringValue.value.charAt(this.index++));
    return new StringValue(ch);
  }

}

/*
 * Read-only iterator over a StringCollection's values that forwards to their iterator and casts
 * each element to String; remove always throws UnsupportedOperationException.
 */
package app.core3;

import java.util.Iterator;

public final class StringIterator implements Iterator {
  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object next() {
    return (String) delegate.next();
  }

  public StringIterator(StringCollection collection) {
    this.delegate = collection.values.iterator();
  }

  public final Iterator delegate;
}

/*
 * A lazy element source, read only through its iterator() method.
 */
package sequences;

import java.util.Iterator;

public interface Sequence<T> {

    Iterator<T> iterator();
}

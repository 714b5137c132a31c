/*
 * Future with no methods of its own beyond Future's.
 */
package app.concurrent;

import java.util.concurrent.Future;

public interface PendingResult<V extends Object> extends Future<V> {
}

/*
 * Result source type 8 that copies the given set's strings into a new list and returns it, wrapped
 * in a ListWrapper, as an already completed future.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.Set;

public final class StringSetProvider implements ResultSource {
  public final Set values;

  public StringSetProvider(Set values) {
    this.values = values;
  }

  @Override
  public final int getType() {
    return 8;
  }

  @Override
  public final ExecutableFuture buildResult() {
    var list = new ArrayList<>();
    for (String s : (Set<String>) values) list.add(s);
    return FuturePool.immediateFuture(new ListWrapper(list, 0));
  }
}

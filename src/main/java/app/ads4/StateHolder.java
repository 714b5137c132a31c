/*
 * Holds one atomically replaceable reference, which starts as an EntryTable built from a fresh
 * EntryTableBuilder; INSTANCE is the shared static holder.
 */
package app.ads4;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
  public final AtomicReference state;
  public static final StateHolder INSTANCE = new StateHolder();
  public StateHolder() {
    this.state = new AtomicReference<>(new EntryTable(new EntryTableBuilder()));
  }
}

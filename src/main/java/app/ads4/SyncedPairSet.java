package app.ads4;

import java.util.Set;

/** Dispatches string pairs to the listeners it was created with. */
public final class SyncedPairSet extends EventDispatcher2 implements EventListener {
  public SyncedPairSet(Set state) {
    super(state);
  }

  /** Dispatches the given pair as a new {@link StringPairConsumer}. */
  @Override
  public synchronized void addEntry(String x, String y) {
    dispatch(new StringPairConsumer(x, y));
  }
}

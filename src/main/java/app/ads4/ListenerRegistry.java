/*
 * Collects listeners, each bound to the Executor that should run it, into per-kind hash sets, and
 * build passes the registry itself to FilterSets. The add methods fill four of the sets; the other
 * sets are public and start empty.
 */
package app.ads4;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
  public final HashSet callbacks = new HashSet();

  public final HashSet progressListeners = new HashSet();

  public final HashSet cancelListeners = new HashSet();

  public final HashSet failureListeners = new HashSet();

  public final HashSet pending = new HashSet();

  public final HashSet completed = new HashSet();

  public final HashSet tasks = new HashSet();

  public final HashSet results = new HashSet();

  public final HashSet completionListeners = new HashSet();

  public final HashSet errors = new HashSet();

  public final HashSet cancelCallbacks = new HashSet();

  public final HashSet entries = new HashSet();

  public final HashSet listeners = new HashSet();

  public final HashSet observers = new HashSet();

  public Linkable executorRef;

  public final void addCompletionListener(CompletionListener listener, Executor executor) {
    // Each add wraps the pair in a new ExecutorEntry; since these are HashSets, whether a repeated
    // pair is stored twice depends on ExecutorEntry's equality.
    completionListeners.add(new ExecutorEntry(listener, executor));
  }

  public final void addFailureListener(FailureListener listener, Executor executor) {
    failureListeners.add(new ExecutorEntry(listener, executor));
  }

  public final void addCancelListener(AdEventRelay relay, Executor executor) {
    cancelCallbacks.add(new ExecutorEntry(relay, executor));
  }

  public final void addProgressListener(AdEventRelay relay, Executor executor) {
    progressListeners.add(new ExecutorEntry(relay, executor));
  }

  /**
   * This method makes no copy of the sets; it hands FilterSets the registry itself.
   */
  public final FilterSets build() {
    return new FilterSets(this);
  }
}

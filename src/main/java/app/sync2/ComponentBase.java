/*
 * Base for components owned by an AppCore. Construction increments activeOperations. start() marks
 * the component started and increments pendingCount only when checkPreconditions returns false,
 * and starting twice throws.
 */
package app.sync2;

public abstract class ComponentBase extends BaseComponent {

  public boolean started;

  public ComponentBase(AppCore appCore) {
    super(appCore);
    this.appCore.activeOperations++;
  }

  public abstract boolean checkPreconditions();

  public final void start() {
    if (this.started) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    }
    if (checkPreconditions()) {
      return;
    }
    this.appCore.incrementPending();
    this.started = true;
  }

  public final void checkNotStarted() {
    if (!this.started) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    }
  }
}

/*
 * Holds a single value next to an AbstractPendingResult, shows it as text in pendingToString
 * (empty when null) and drops it on clear. set and setException pass straight to the base class
 * and never touch value.
 */
package app.ads4;

public final class PendingValue extends AbstractPendingResult {
  public Object value;

  public PendingValue(Object obj) {
    this.value = obj;
  }

  @Override
  public final String pendingToString() {
    Object obj = this.value;
    return obj == null ? "" : obj.toString();
  }

  @Override
  public final void clear() {
    this.value = null;
  }

  @Override
  public final boolean setException(Throwable th) {
    return super.setException(th);
  }

  @Override
  public final boolean set(Object obj) {
    return super.set(obj);
  }
}

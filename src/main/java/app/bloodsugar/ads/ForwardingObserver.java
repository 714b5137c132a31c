/*
 * Lifecycle observer that passes each changed value on to a wrapped one-argument function; the
 * type field selects a branch, but the two branches behave the same.
 */
package app.bloodsugar.ads;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ForwardingObserver implements Observer {
  public final int type;
  public final Object target;

  public ForwardingObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
    // Both variants pass the observed value on to the wrapped function
    switch (this.type) {
      case 0:
        ((Function1) this.target).invoke(obj);
        return;
      default:
        ((Function1) this.target).invoke(obj);
        return;
    }
  }
}

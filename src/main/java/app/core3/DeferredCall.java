/*
 * Reducer that sets the applied value as the variable named by prop on the target ChildDelegate
 * and returns that same target; both fields are cast on each call.
 */
package app.core3;

import app.ads4.ChildDelegate;

public final class DeferredCall implements Reducer {
  @Override
  public final ChildDelegate apply(Value value) {
    ((ChildDelegate) target).setVariable((String) prop, value);
    return ((ChildDelegate) target);
  }

  public DeferredCall(Object target, Object prop) {
    this.target = target;
    this.prop = prop;
  }

  public final Object target;
  public final Object prop;
}

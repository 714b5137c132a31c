/*
 * Answers each apply with EventDispatcher4.immediateFuture of a FallbackResult built from 0 and
 * the owner's value as read at call time.
 */
package app.ads4;

public final class FailureHandler implements AsyncStep {

  public final OwnerState owner;

  public FailureHandler(OwnerState owner) {
    this.owner = owner;
  }

  @Override
  public final ExecutableFuture apply(Object obj) {
    OwnerState owner = this.owner;
    return EventDispatcher4.immediateFuture(new FallbackResult(owner.value, 0));
  }
}

/*
 * An event dispatcher over a listener set that, on each reset, dispatches the RESET event key
 * through the inherited dispatch.
 */
package app.ads4;

import java.util.Set;

public final class SetBackedCollection extends EventDispatcher2 implements ResetListener {
  public SetBackedCollection(Set listeners) {
    super(listeners);
  }

  @Override
  public final void onReset() {
    EventKey key = EventConstants.RESET.EVENT;
    dispatch(key);
  }
}

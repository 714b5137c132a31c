/*
 * Passes a listener set to EventDispatcher2 and adds an enabled flag guarded by this object's
 * monitor.
 */
package app.ads4;

import java.util.Set;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerSet2 extends EventDispatcher2 {
   @GuardedBy("this")
   public boolean enabled;

   public ListenerSet2(Set listeners) {
      super(listeners);
   }
}

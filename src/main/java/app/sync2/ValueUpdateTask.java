/*
 * Stores the given value as the app metadata's pendingToken and invalidates the metadata only when
 * a previous non-null token differs, so a first assignment or a repeat of the same value leaves it
 * valid.
 */
package app.sync2;

public final class ValueUpdateTask implements Runnable {
   public final BaseComponent owner;
   public final String pw;

   @Override
   public final void run() {
      ScopedComponent component = this.owner;
      String value = this.pw;
      AppMetadata metadata = component.appComponent.getAppMetadata();
      String previous = metadata.pendingToken;
      boolean changed = previous != null && !previous.equals(value);

      metadata.pendingToken = value;
      if (changed) {
         component.appComponent.getAppMetadata().invalidate();
      }

   }

   public ValueUpdateTask(BaseComponent owner, String pw) {
      this.owner = owner;
      this.pw = pw;
   }
}

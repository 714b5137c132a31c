/*
 * Callback object that carries the GmsClient it belongs to and an operation number.
 */
package app.gms;

public final class PendingCallback extends BaseCallback {
   public GmsClient connector;
   public final int operation;

   public PendingCallback(GmsClient connector, int operation) {
      this.connector = connector;
      this.operation = operation;
   }
}

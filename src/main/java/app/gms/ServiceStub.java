/*
 * Abstract ClientService stub on StubBase, constructed by passing null to the base.
 */
package app.gms;

public abstract class ServiceStub extends Bases.StubBase implements ClientService {
   public static final int RESERVED;

   static {
      RESERVED = 0;
   }

   protected ServiceStub() {
      super(null);
   }
}

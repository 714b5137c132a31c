/*
 * Binder interface with one remote call that returns an Account; its abstract Stub builds on
 * TransactionBinder and passes null to that base constructor.
 */
package app.gms;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
   Account getAccount() throws RemoteException;

   abstract class Stub extends app.core3.TransactionBinder implements AccountAccessor {
      public static final int RESERVED;

      static {
         RESERVED = 0;
      }

      protected Stub() {
         super(null);
      }
   }
}

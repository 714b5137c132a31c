/*
 * Base for clients tied to one account. It hands the context, a shared connection context and
 * adapted listeners to GmsClient, then keeps the account and the full scope set from
 * ClientSettings for later queries. Required scopes are exposed only while the client requires
 * sign-in.
 */
package app.gms;

import app.sync2.DebugLog;
import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class AccountClient<T extends IInterface> extends GmsClient<T> implements Apis.Api.ClientCallbacks {
   public final Account account;
   public final Set<Scope> scopes;

   public AccountClient(Context mContext, Looper mLooper, int mPhase, ClientSettings mConnectionListening, ConnectionListeners.ConnectionCallbacks conncetionCallbacks, ConnectionListeners.ConnectionFailedListener onConnectionFailedListener) {
      // Both listeners go through Preconditions.checkNotNull before being wrapped in adapters, and
      // the calling package is taken from the settings.
      super(mContext, mLooper, ConnectionContextFactory.getInstance(mContext), AvailabilityTypes.NoOptions.INSTANCE, mPhase, new ConnectionCallbacksAdapter(Preconditions.checkNotNull(conncetionCallbacks)), new ResultListenerAdapter(Preconditions.checkNotNull(onConnectionFailedListener)), mConnectionListening.callingPackage);
      this.account = mConnectionListening.account;
      Set<Scope> authorizedScopes = mConnectionListening.allScopes;
      for(Scope scope : authorizedScopes) {
         if(!authorizedScopes.contains(scope)) {
            throw new IllegalStateException(DebugLog.decodeString(""));
         }
      }
      this.scopes = authorizedScopes;
   }

   @Override
   public final Account getAccount() {
      return this.account;
   }

   @Override
   public final Set<Scope> getRequiredScopes() {
      // With no sign-in requirement this yields an empty immutable set, so callers don't see the
      // stored scopes.
      return this.requiresSignIn()?this.scopes:Collections.emptySet();
   }

   @Override
   public final void onStateChanged() {
   }

   @Override
   public final Set<Scope> getScopes() {
      return this.scopes;
   }
}

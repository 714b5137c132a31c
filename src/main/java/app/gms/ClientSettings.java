/*
 * Connection settings fixed in the constructor: the account, the calling and real client packages,
 * and two scope sets. The API map, view and consent mode are set to empty, null and DEFAULT.
 */
package app.gms;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class ClientSettings {
   public final Set<Scope> requiredScopes;
   /**
    * Unmodifiable set seeded from requiredScopes in the constructor; AccountClient reads it as its
    * scope set.
    */
   public final Set<Scope> allScopes;
   public final Map<Apis.Api<?>, ApiOptions> apiClients;
   public final String callingPackage;
   public final String realClientPackage;
   @Nullable
   public final View view;
   public final Consents.DefaultConsent consentMode;
   @Nullable
   public final Account account;
   /**
    * The only non-final field; the constructor never sets it, so it stays null until assigned
    * elsewhere.
    */
   public Integer clientVersion;

   public ClientSettings(@Nullable Account account, ScopeTypes.ScopeCollection requiredScopes, String realClientPackage, String callingPackage) {
      Consents.DefaultConsent consentMode = Consents.DefaultConsent.DEFAULT;
      this.account = account;
      // A null collection becomes an empty set; otherwise it is wrapped as an unmodifiable view,
      // not copied.
      this.requiredScopes = requiredScopes == null?Collections.emptySet():Collections.unmodifiableSet(requiredScopes);
      this.apiClients = Collections.emptyMap();
      this.view = null;
      this.realClientPackage = realClientPackage;
      this.callingPackage = callingPackage;
      this.consentMode = consentMode;
      HashSet optionalScopes = new HashSet(this.requiredScopes);

      for(ApiOptions api : this.apiClients.values()) {
         optionalScopes.addAll(null);
      }

      this.allScopes = Collections.unmodifiableSet(optionalScopes);
   }

   public static final class Builder {
      @Nullable
      public Account account;
      public ScopeTypes.ScopeCollection<Scope> scopes;
      public String realClientPackage;
      public String callingPackage;
   }
}

/*
 * Factory that builds an AdConfigHolder around the AdConfigData supplied by configDataProvider.
 * Each create call fetches from both providers again, so every holder reflects what the providers
 * return at that moment.
 */
package app.ads4;

import android.content.Context;

public final class ContextNFactory implements Factory {
   public final Provider2 contextProvider;
   public final Provider2 configDataProvider;

   public ContextNFactory(Provider2 contextProvider, Provider2 configDataProvider) {
      this.contextProvider = contextProvider;
      this.configDataProvider = configDataProvider;
   }

   @Override
   public final Object create() {
      Context context = (Context)this.contextProvider.get();
      AdConfigData configData = (AdConfigData)this.configDataProvider.get();
      return new AdConfigHolder(configData);
   }
}

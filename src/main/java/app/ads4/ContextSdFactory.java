/*
 * Factory that builds a new SignalHandler2 from the Context and SignalConfig supplied by its two
 * providers, fetching both again on each create call. The constructor accepts the config source
 * only as a SignalConfigProvider but stores it as a Provider2.
 */
package app.ads4;

import android.content.Context;

public final class ContextSdFactory implements Factory {
   public final Provider2 contextProvider;
   public final Provider2 signalConfigProvider;

   public ContextSdFactory(Provider2 contextProvider, SignalConfigProvider signalConfigProvider) {
      this.contextProvider = contextProvider;
      this.signalConfigProvider = signalConfigProvider;
   }

   @Override
   public final Object create() {
      Context context = (Context)this.contextProvider.get();
      SignalConfig signalConfig = (SignalConfig)this.signalConfigProvider.get();
      return new SignalHandler2(context, signalConfig);
   }
}

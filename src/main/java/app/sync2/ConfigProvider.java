/*
 * Supplies, through one shared instance, the boolean that the held core provider reports from
 * isFlagTwoEnabled.
 */
package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class ConfigProvider implements ServiceSupplier {
   public static final ConfigProvider INSTANCE = new ConfigProvider();

   @Override
   public final Object provideValue() {
      List providers = CacheSettings.registry;
      return ProviderHolder.INSTANCE.get().isFlagTwoEnabled();
   }
}

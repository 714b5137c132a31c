/*
 * Singleton ServiceSupplier whose provideValue returns, boxed, whether ProviderHolder reports flag
 * five as enabled.
 */
package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class StatusProvider implements ServiceSupplier 
{
    public static final StatusProvider INSTANCE;
    
    @Override
    public final Object provideValue() 
    {
        final List registry = CacheSettings.registry;
        return ProviderHolder.INSTANCE.get().isFlagFiveEnabled();
    }
    
    static {
        INSTANCE = new StatusProvider();
    }
}

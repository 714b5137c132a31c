package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class ValueProvider2 implements ValueProvider {
    public static final ValueProvider2 INSTANCE = new ValueProvider2();

    @Override // app.sync2.ValueProvider
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ProviderHolder.sHolder.zza().zzo();
    }
}

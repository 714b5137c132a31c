/*
 * Singleton Supplier that builds a ValueHolder2 around a new FlagGroupImpl and wraps it with
 * DeviceUtils.wrapSerializable. get returns the delegate's value as a FlagGroup, and runMix
 * fetches that group and calls its reset.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class LazyMixHolder implements Supplier {
    public static final LazyMixHolder INSTANCE = new LazyMixHolder();

    public final Supplier delegate;
    public LazyMixHolder() {
        FlagGroupImpl flagsProvider = new FlagGroupImpl();
        ValueHolder2 mixGen = new ValueHolder2(flagsProvider);
        this.delegate = DeviceUtils.wrapSerializable(mixGen);
    }

    public static void runMix() {
        ((FlagGroup) INSTANCE.delegate.get()).reset();
    }

    @Override
    public final Object get() {
        return (FlagGroup) this.delegate.get();
    }
}

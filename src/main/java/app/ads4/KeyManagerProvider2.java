/*
 * Holds a key manager source together with AdRequestConfig3, AdsManager and Context values. get()
 * chains the source's future into a KeyFunction that receives this provider, running it on
 * ThreadPools2.inlineExecutor. getType reports 7.
 */
package app.ads4;

import android.content.Context;

public final class KeyManagerProvider2 implements FutureSupplier {

    public final KeyManagerSource keyManager;

    public final AdRequestConfig3 keysetHandle;
    public final AdsManager parameters;
    public final Context context;

    @Override
    public ExecutableFuture get() {
        // KeyFunction runs only once keyManager.get() completes.
        return FutureUtils.transform(
                keyManager.get(),
                new KeyFunction(this, 0),
                ThreadPools2.inlineExecutor
        );
    }

    public KeyManagerProvider2(
            KeyManagerSource keyManagerSource,
            AdRequestConfig3 keysetHandle,
            Context context,
            AdsManager parameters
    ) {
        this.keyManager = keyManagerSource;
        this.keysetHandle = keysetHandle;
        this.context = context;
        this.parameters = parameters;
    }

    @Override
    public int getType() {
        return 7;
    }
}

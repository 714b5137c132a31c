/*
 * Calls a reflected static method with the loader's context and forceRefresh setting, then stores
 * the returned version in the shared builder's CacheRecord.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

public final class ForceRefreshTask extends BaseTask {
    public final boolean forceCheckVersion;

    public ForceRefreshTask(DexLoader dynamiteLoaderV2, Builder builder, int i) {
        super(dynamiteLoaderV2, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), builder, i, 61);
        forceCheckVersion = dynamiteLoaderV2.settings.forceRefresh;
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        long version = (Long) method.invoke(null, loader.context, Boolean.valueOf(forceCheckVersion));

        // Locking the builder serialises writers. A built message is copied to a mutable one
        // before setVersion, so the built instance is not changed.
        synchronized (builder) {
            MessageBuilder builder2 = builder;
            if (builder2.built) {
                builder2.makeMutableCopy();
                builder2.built = false;
            }
            CacheRecord.setVersion((CacheRecord) builder2.instance, version);
        }
    }
}

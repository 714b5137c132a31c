/*
 * Defers a metadata lookup: call pairs the stored BlockList and key in a MetadataCallable and
 * hands it back wrapped in an AsyncResult.
 */
package app.sync2;

import java.util.concurrent.Callable;

import app.core3.AsyncResult;

public final class CallableRequest implements Callable {
    public final BlockList cache;
    public final String key;

    public CallableRequest(BlockList blockList, String str) {
        this.cache = blockList;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BlockList blockList = this.cache;
        String str = this.key;
        // The lookup is only packaged here; the MetadataCallable is not invoked in this method.
        MetadataCallable metadataCallable = new MetadataCallable(blockList, str);
        LogKeeper.decodeString("");
        return new AsyncResult(metadataCallable);
    }
}

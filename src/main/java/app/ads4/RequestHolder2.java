/*
 * Wraps a LoadRequest built from a ChildSource and a flag. zza exposes the request's result, and
 * zzb exposes a dedicated lock object for callers that synchronize on it.
 */
package app.ads4;

import java.util.ArrayList;

public final class RequestHolder2 implements RequestSource {

    public final LoadRequest request;
    public boolean loading;
    public int retryCount;

    public final ArrayList listeners = new ArrayList();
    public final Object lock = new Object();

    @Override
    public final LoadResult zza() {
        return request.result;
    }

    @Override
    public final Object zzb() {
        return lock;
    }

    public RequestHolder2(ChildSource childSource, boolean z) {
        this.request = new LoadRequest(childSource, z);
    }
}

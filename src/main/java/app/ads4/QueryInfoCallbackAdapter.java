/*
 * Adapts stub callbacks to a public QueryInfoGenerationCallback. Success wraps the two strings and
 * the bundle into a QueryInfo, and failure forwards the message string unchanged.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzem;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallbackAdapter extends QueryInfoCallbackStub {
    public final QueryInfoGenerationCallback callback;

    public QueryInfoCallbackAdapter(QueryInfoGenerationCallback queryInfoGenerationCallback) {
        this.callback = queryInfoGenerationCallback;
    }

    @Override // app.ads4.QueryInfoCallbackStub
    public final void onQueryInfoGenerated(String str, Bundle bundle, String str2) {
        // The arguments reach zzem in the order received, so swapping the two strings would change
        // the resulting QueryInfo.
        QueryInfo queryInfo = new QueryInfo(new zzem(str, bundle, str2));
        this.callback.onSuccess(queryInfo);
    }

    @Override // app.ads4.QueryInfoCallbackStub
    public final void onQueryInfoFailed(String str) {
        this.callback.onFailure(str);
    }
}

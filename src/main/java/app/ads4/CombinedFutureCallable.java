/*
 * Joins three futures into one ResponseData: call() waits on the stats, JSON and WxData futures in
 * that order and passes their three results to the ResponseData constructor.
 */
package app.ads4;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class CombinedFutureCallable implements Callable {
    public final ExecutableFuture statsFuture;
    public final ExecutableFuture jsonFuture;
    public final ExecutableFuture wxFuture;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // Each get() blocks until its future completes, and an InterruptedException or
        // ExecutionException from any of them propagates, so no ResponseData is built.
        return new ResponseData((StatsRecord) this.statsFuture.get(), (JSONObject) this.jsonFuture.get(), (WxData) this.wxFuture.get());
    }

    public CombinedFutureCallable(WrappedFuture statsFuture, WrappedFuture jsonFuture, WrappedFuture wxFuture) {
        this.statsFuture = statsFuture;
        this.jsonFuture = jsonFuture;
        this.wxFuture = wxFuture;
    }
}

/*
 * Waits on each future in list order and gathers the non-null JSON objects they produce into a
 * JSONArray. It then wraps the array's string form together with the extras bundle in a
 * JsonPayload.
 */
package app.ads4;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayCallable implements Callable {
    public final List futures; // ArrayList<Future<JSONObject>>
    public final Bundle extras;

    public JsonArrayCallable(ArrayList futs, Bundle bundle) {
        this.futures = futs;
        this.extras = bundle;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        List list = this.futures;
        Bundle bundle = this.extras;

        JSONArray array = new JSONArray();
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            // future.get blocks until that future completes and rethrows its failure as
            // ExecutionException, so one failed future aborts the whole call.
            Future future = (Future)iter.next();
            if (((JSONObject)future.get()) != null) {
                JSONObject obj = (JSONObject) future.get();
                array.put(obj);
            }
        }

        Object result = null;
        // With no non-null results, including an empty future list, the call returns null instead
        // of a payload.
        if (array.length() != 0) {
            String jsonStr = array.toString();
            result = new JsonPayload(bundle, jsonStr);
        }
        return result;
    }
}

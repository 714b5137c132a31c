/*
 * Bridges JsonListener callbacks to a FutureResult: a JSON object completes it, and an error
 * string fails it with a ClientException.
 */
package app.ads4;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCallbackAdapter implements JsonListener {
    public final FutureResult delegate;

    @Override // app.ads4.JsonListener
    public final void onJson(JSONObject jSONObject) {
        try {
            // Lets the checked JSONException be caught below.
            if (false) {
                throw (JSONException) null;
            }
            // An IllegalStateException thrown by complete is swallowed, so the listener callback
            // returns normally.
            this.delegate.complete(jSONObject);
        } catch (IllegalStateException e) {
        } catch (JSONException e2) {
            this.delegate.fail(e2);
        }
    }

    @Override // app.ads4.JsonListener
    public final void onError(String str) {
        try {
            // A null message uses the no-argument ClientException, and an IllegalStateException
            // from fail is swallowed as in onJson.
            if (str == null) {
                this.delegate.fail(new ClientException());
            } else {
                this.delegate.fail(new ClientException(str));
            }
        } catch (IllegalStateException e) {
        }
    }

    public JsonCallbackAdapter(FutureResult futureResult) {
        this.delegate = futureResult;
    }
}

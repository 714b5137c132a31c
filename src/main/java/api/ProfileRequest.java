package api;

import java.io.IOException;

import app.analytics.ResourceKey;
import app.analytics3.ReferrerListener;
import app.sync2.DebugLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the install profile (advertising id, its limit-tracking setting, the install referrer) to the app's
 * attribution server and hands its JSON answer, or the failure, to the listener. The server address is one of the
 * app's hidden strings.
 */
public final class ProfileRequest {
    public final OkHttpClient client;
    public final String advertisingId;
    public final boolean limitTracking;
    public final String referrer;

    public ProfileRequest(OkHttpClient client, String advertisingId, boolean limitTracking, String referrer) {
        this.client = client;
        this.advertisingId = advertisingId;
        this.limitTracking = limitTracking;
        this.referrer = referrer;
    }

    public final void send(final ReferrerListener listener) {
        Request request;
        try {
            FormBody body = new FormBody.Builder()
                    .add(DebugLog.decodeString(""), advertisingId)
                    .add(DebugLog.decodeString(""), String.valueOf(limitTracking))
                    .add(DebugLog.decodeString(""), referrer)
                    .build();
            request = new Request.Builder().url(DebugLog.decodeString("")).post(body).build();
        } catch (IllegalArgumentException e) {
            listener.onReferrerResult(new ResourceKey(-1, String.valueOf(e.getMessage())));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onReferrerResult(new ResourceKey(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful() || responseBody == null) {
                        listener.onReferrerResult(new ResourceKey(response.code(), response.message()));
                        return;
                    }
                    listener.onReferrerReceived(responseBody.string());
                }
            }
        });
    }
}

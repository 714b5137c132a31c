package api;

import java.io.IOException;

import app.sync2.DebugLog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A POST of a JSON body to the app's server with its authorization header, run on the caller's thread. The address and
 * the header name are among the app's hidden strings.
 */
public abstract class ApiRequest {
    public final OkHttpClient client;

    public ApiRequest(OkHttpClient client) {
        this.client = client;
    }

    public abstract String getUrl();

    public abstract String getBody();

    public abstract String getAuthHeader();

    /** Sends the request; true only for a 2xx answer (a failed call is false). */
    public final boolean execute() {
        RequestBody body = RequestBody.create(getBody(), MediaType.parse("application/json; charset=utf-8"));
        Request request = new Request.Builder()
                .url(getUrl())
                .header(DebugLog.decodeString(""), getAuthHeader())
                .post(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Runs an ad request for the zone held in field a. run records counters in b_3.V(), gathers
 * parameters from a() through b_3.X() and picks the request body and body key based on setting dh.
 * It then builds the request with endpoints from the subclass's b() and c() and headers from i(),
 * and hands a u callback task to b_3.U(). A 200 reply gets two long values from d added and goes
 * to b(JSONObject), which queues the follow-up task returned by the subclass's a(JSONObject). Any
 * other status, a request failure or an exception while building goes to a(int).
 */
package com.applovin.impl.sdk.f;

import decoder.StringDecoder2;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class h extends a {
    /**
     * Zone being requested; its a() value and the labels of c() and d() are sent both as query
     * parameters through a() and as headers through i().
     */
    public final com.applovin.impl.sdk.ad.d a;

    public h(com.applovin.impl.sdk.ad.d ad, String taskName, com.applovin.impl.sdk.n sdk) {
        super(taskName, sdk);
        this.a = ad;
    }

    /**
     * The three utils.i helpers and the static ad.d.a all process the reply before the subclass
     * sees it in a(JSONObject); the task that a(JSONObject) returns is handed to b_3.U().
     */
    public void b(JSONObject response) {
        com.applovin.impl.sdk.utils.i.d(response, b_3);
        com.applovin.impl.sdk.utils.i.c(response, b_3);
        com.applovin.impl.sdk.utils.i.e(response, b_3);
        com.applovin.impl.sdk.ad.d.a(response);
        b_3.U().a(a(response));
    }

    /**
     * Always holds the zone's a() value, and holds each label only when c() or d() is non-null, so
     * the map has one to three entries.
     */
    public Map<String, String> a() {
        Map<String, String> params = CollectionUtils.map(4);
        params.put(StringDecoder2.decodeString(""), a.a());

        if (a.c() != null) {
            params.put(StringDecoder2.decodeString(""), a.c().getLabel());
        }

        if (a.d() != null) {
            params.put(StringDecoder2.decodeString(""), a.d().getLabel());
        }

        return params;
    }

    @Override
    public void run() {
        if (com.applovin.impl.sdk.w.a()) {
            a(StringDecoder2.decodeString("") + a);
        }

        if (b_3.a(com.applovin.impl.sdk.d.b.dK).booleanValue() && Utils.isVPNConnected()) {
            if (com.applovin.impl.sdk.w.a()) {
                a(StringDecoder2.decodeString(""));
            }
        }

        com.applovin.impl.sdk.e.g counters = b_3.V();
        // f.a is recorded before anything that can throw, so it is recorded even when building the
        // request fails and a(0) runs.
        counters.a(com.applovin.impl.sdk.e.f.a);

        // A zero start time means no window exists yet, so the first request opens one at the
        // current time; a(counters) below then measures its age.
        if (counters.b(com.applovin.impl.sdk.e.f.d) == 0L) {
            counters.b(com.applovin.impl.sdk.e.f.d, System.currentTimeMillis());
        }

        try {
            // The custom post body is fetched through a get-and-reset call, so it is attached to
            // this one request and not to later ones.
            JSONObject backupJson = b_3.u().getAndResetCustomPostBody();

            String jsonKey;
            Map<String, String> query;

            // With dh on, all parameters go into a JSON body, the custom body is merged into it,
            // and only a random UUID and, unless ew is set, b_3.A() stay in the query. With dh
            // off, every parameter is stringified into the query, and a custom body, if any, is
            // sent as the body under a different key.
            if (b_3.a(com.applovin.impl.sdk.d.b.dh).booleanValue()) {
                jsonKey = StringDecoder2.decodeString("");

                final Map<String, Object> queryParameters = b_3.X().a(a(), false, true);
                final JSONObject json = new JSONObject(queryParameters);

                query = CollectionUtils.map();
                query.put(StringDecoder2.decodeString(""), UUID.randomUUID().toString());

                if (!b_3.a(com.applovin.impl.sdk.d.b.ew).booleanValue()) {
                    query.put(StringDecoder2.decodeString(""), b_3.A());
                }

                // Merge custom post body into main json
                if (backupJson != null) {
                    JsonUtils.putAll(json, backupJson);
                }

                backupJson = json;
            } else {
                jsonKey = StringDecoder2.decodeString("");
                query = Utils.stringifyObjectMap(b_3.X().a(a(), false, false));

                if (backupJson != null) {
                    jsonKey = StringDecoder2.decodeString("");
                } else {
                    backupJson = null;
                }
            }

            // Map.putAll replaces existing keys, so these extra parameters override query entries
            // of the same name.
            if (Utils.isDspDemoApp(f())) {
                query.putAll(b_3.u().getAndResetCustomQueryParams());
            }

            // Runs after the start time is set above; for a brand-new window the difference is
            // tiny, so nothing is reset.
            a(counters);

            final com.applovin.impl.sdk.network.c.a builder = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(b_3)
                    .a(b()).c(c()).a(query).b(jsonKey).b(i())).a((Object) new JSONObject())
                    .a(b_3.a(com.applovin.impl.sdk.d.b.cV).intValue())
                    .a(b_3.a(com.applovin.impl.sdk.d.b.cW).booleanValue())
                    .b(b_3.a(com.applovin.impl.sdk.d.b.cX).booleanValue())
                    .b(b_3.a(com.applovin.impl.sdk.d.b.cU).intValue());

            // A body is attached only when one was chosen above; with dh off and no custom body,
            // the request carries none.
            if (backupJson != null) {
                builder.a(backupJson);
                builder.d(b_3.a(com.applovin.impl.sdk.d.b.eE).booleanValue());
            }

            final u<JSONObject> requestTask = new u<JSONObject>(builder.a(), b_3) {
                @Override
                public void a(JSONObject jsonObject, int i) {
                    // Only status 200 counts as success; any other status reached here, such as
                    // 204, is passed to a(int) as if it were an error code.
                    if (i == HttpURLConnection.HTTP_OK) {
                        JsonUtils.putLong(jsonObject, StringDecoder2.decodeString(""), d.a());
                        JsonUtils.putLong(jsonObject, StringDecoder2.decodeString(""), d.b());
                        h.this.b(jsonObject);
                    } else {
                        h.this.a(i);
                    }
                }

                @Override
                public void a(int errorCode, String message, JSONObject errorResponse) {
                    h.this.a(errorCode);
                }
            };
            requestTask.a(com.applovin.impl.sdk.d.b.aW);
            requestTask.b(com.applovin.impl.sdk.d.b.aX);
            b_3.U().a(requestTask);
        } catch (Throwable th) {
            if (com.applovin.impl.sdk.w.a()) {
                a(StringDecoder2.decodeString("") + a, th);
            }

            // A failure while building the request reports code 0, so only the log line and no
            // counter change follow.
            a(0);
        }
    }

    public abstract String c();

    public abstract String b();

    /**
     * Carries the same three zone values as a(), but as headers. Because this method is private, a
     * subclass that overrides a() does not change these headers.
     */
    private Map<String, String> i() {
        final Map<String, String> headers = CollectionUtils.map(3);
        headers.put(StringDecoder2.decodeString(""), a.a());

        if (a.c() != null) {
            headers.put(StringDecoder2.decodeString(""), a.c().getLabel());
        }

        if (a.d() != null) {
            headers.put(StringDecoder2.decodeString(""), a.d().getLabel());
        }

        return headers;
    }

    // Restarts the counting window once it is older than the configured number of minutes
    private void a(com.applovin.impl.sdk.e.g counterManager) {
        // Example: with dn at 30 and a window started 31 minutes ago, the difference exceeds
        // 1,800,000 ms, so the start moves to now and counters e and f are cleared. At exactly 30
        // minutes nothing changes, because the test is strict.
        long startTimeStampMillis = counterManager.b(com.applovin.impl.sdk.e.f.d);
        long currentTime = System.currentTimeMillis();

        if ((currentTime - startTimeStampMillis) > TimeUnit.MINUTES.toMillis(b_3.a(com.applovin.impl.sdk.d.b.dn).intValue())) {
            counterManager.b(com.applovin.impl.sdk.e.f.d, currentTime);
            counterManager.c(com.applovin.impl.sdk.e.f.e);
            counterManager.c(com.applovin.impl.sdk.e.f.f);
        }
    }

    /**
     * Shared by non-200 statuses, failed requests and build exceptions; only code -800 records f.j
     * on the counters.
     */
    public void a(int errorCode) {
        if (com.applovin.impl.sdk.w.a()) {
            d(StringDecoder2.decodeString("") + a + StringDecoder2.decodeString("") + errorCode);
        }

        if (errorCode == -800) {
            b_3.V().a(com.applovin.impl.sdk.e.f.j);
        }
    }

    /**
     * Returns b when the zone's e() is true and c otherwise.
     */
    public com.applovin.impl.sdk.ad.b h() {
        return a.e() ? com.applovin.impl.sdk.ad.b.b : com.applovin.impl.sdk.ad.b.c;
    }

    /**
     * Builds the follow-up task that b(JSONObject) hands to b_3.U() for a successful reply.
     */
    public abstract a a(JSONObject response);
}

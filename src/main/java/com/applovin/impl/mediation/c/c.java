/*
 * Asks the server for a mediation waterfall for one ad unit and format, then hands a successful
 * response to the next loading stage. run() bumps and, when due, resets the shared counters from
 * b_3.V(). It then builds a JSON body through h() and a header map, and queues a u request task on
 * b_3.U(). The task's callbacks go back through the static a(...) bridges. A response with status
 * 200 is processed and turned into an e task, which is queued on the same b_3.U(). Any other
 * outcome becomes a MaxErrorImpl that k.a delivers to the listener h.
 */
package com.applovin.impl.mediation.c;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import MessageFormat.ColorMath;

import android.content.Context;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.adload.u;
import com.applovin.impl.sdk.f_2;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.i;
import com.applovin.impl.sdk.utils.k;
import com.applovin.impl.sdk.w;
import com.applovin.mediation.MaxAdFormat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c extends com.applovin.impl.sdk.f.a {

    private final String a_5;
    private final MaxAdFormat c_4;
    /**
     * d (custom params) is never read here and is only passed on to the e task after success,
     * while e (extra params) is merged into the ad-info object of the request body.
     */
    private final Map<String, Object> d;
    private final Map<String, Object> e;
    private final JSONArray f_3;
    private final Context g;
    private final com.applovin.impl.mediation.ads.a.a_2 h;

    public c(final String adUnitId, MaxAdFormat adFormat, Map<String, Object> customParams, Map<String, Object> extraParams, JSONArray extraJsonArray, Context context, n sdk, com.applovin.impl.mediation.ads.a.a_2 listener) {
        super(ColorMath.concat("", new StringBuilder(), adUnitId), sdk);

        this.a_5 = adUnitId;
        this.c_4 = adFormat;
        this.d = customParams;
        this.e = extraParams;
        this.f_3 = extraJsonArray;
        this.g = context;
        this.h = listener;
    }

    @Override
    public void run() {
        if (w.a()) {
            StringBuilder sb = new StringBuilder();
            sb.append(DebugLog.decodeString(""));
            LogUtils.appendText(sb, a_5, "");
            sb.append(c_4);
            a(sb.toString());
        }

        // The VPN check only adds a log line when both conditions hold and never stops the
        // request.
        if (b_3.a(com.applovin.impl.sdk.d.b.dK).booleanValue()) {
            if (Utils.isVPNConnected()) {
                if (w.a()) {
                    a(DebugLog.decodeString(""));
                }
            }
        }

        final com.applovin.impl.sdk.e.g counterManager = b_3.V();
        // Counter p is incremented on every run, before the body is built, so attempts that later
        // fail are counted too.
        counterManager.a(com.applovin.impl.sdk.e.f.p);

        // Seeding the clear-time on the very first run means the interval check in
        // a(counterManager) measures from now rather than from 0, so counters e and f are not
        // wiped at once.
        if (counterManager.b(com.applovin.impl.sdk.e.f.d) == 0L) {
            counterManager.b(com.applovin.impl.sdk.e.f.d, System.currentTimeMillis());
        }

        try {
            final JSONObject requestBody = h();

            Map<String, String> headers = CollectionUtils.map();

            // A new random UUID is generated on each run, so every request carries a different
            // value under this header.
            headers.put(DebugLog.decodeString(""), UUID.randomUUID().toString());
            if (!b_3.a(com.applovin.impl.sdk.d.b.ew).booleanValue()) {
                headers.put(DebugLog.decodeString(""), b_3.A());
            }
            if (b_3.L().a()) {
                headers.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            // The consent-related headers are added only when the consent string is valid; the
            // extra fixed pair is set only when L().a() is false, and L().b() sends the same
            // string again under a second key.
            String consentString = b_3.L().c();
            if (StringUtils.isValidString(consentString)) {
                headers.put(DebugLog.decodeString(""), consentString);

                if (!b_3.L().a()) {
                    headers.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                }
                if (b_3.L().b()) {
                    headers.put(DebugLog.decodeString(""), consentString);
                }
            }

            // The stats window is checked and possibly reset before the request is queued, so this
            // request's counters land in the new window.
            a(counterManager);

            com.applovin.impl.sdk.network.c request = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(b_3)
                    .b(DebugLog.decodeString(""))
                    .b(c())
                    .a(a())
                    .c(b())
                    .a(headers)
                    .a(requestBody)
                    .d(b_3.a(com.applovin.impl.sdk.d.a.V).booleanValue()))
                    .a((Object) new JSONObject())
                    .b(b_3.a(com.applovin.impl.sdk.d.a.f).intValue())
                    .a(b_3.a(com.applovin.impl.sdk.d.b.cV).intValue())
                    .c(b_3.a(com.applovin.impl.sdk.d.a.e).intValue())
                    .a();
            // The error callback and the non-200 branch both route to a(int, String), and only
            // status 200 reaches the success path.
            u<JSONObject> requestTask = new u<JSONObject>(request, b_3) {

                @Override
                public void a(int errorCode, String errorMessage, JSONObject response) {
                    c.a(c.this, errorCode, errorMessage);
                }

                @Override
                public void a(JSONObject response, int statusCode) {
                    if (statusCode == 200) {
                        JsonUtils.putLong(response, DebugLog.decodeString(""), d.a());
                        JsonUtils.putLong(response, DebugLog.decodeString(""), d.b());
                        c.a(c.this, response);
                    } else {
                        // Passing a null message means any non-200 status other than -1009 or
                        // -1001 ends up as MaxErrorImpl(-1); for example, status 204 gives error
                        // code -1.
                        c.a(c.this, statusCode, null);
                    }
                }
            };
            requestTask.a(com.applovin.impl.sdk.d.a.c);
            requestTask.b(com.applovin.impl.sdk.d.a.d);
            b_3.U().a(requestTask);
        } catch (Throwable th) {
            if (w.a()) {
                a(DebugLog.decodeString("") + a_5, th);
            }
            // Failures while building the body or the request are logged with the ad unit id and
            // rethrown unchecked, so no error callback reaches the listener for them.
            throw new RuntimeException(DebugLog.decodeString("") + th);
        }
    }

    private String a() {
        return com.applovin.impl.mediation.d.b.a(b_3);
    }

    private String b() {
        return com.applovin.impl.mediation.d.b.b(b_3);
    }

    private Map<String, String> c() {
        Map<String, String> addIdentifierMap = CollectionUtils.map(2);
        addIdentifierMap.put(DebugLog.decodeString(""), a_5);
        addIdentifierMap.put(DebugLog.decodeString(""), c_4.getLabel());

        return addIdentifierMap;
    }

    /**
     * Any exception here is wrapped in a RuntimeException; because h() runs inside run()'s try
     * block, it is caught and wrapped a second time there.
     */
    private void c(JSONObject body) {
        try {
            final JSONObject deviceInfo = new JSONObject();
            deviceInfo.put(DebugLog.decodeString(""), new JSONArray(b_3.D().c()));
            deviceInfo.put(DebugLog.decodeString(""), com.applovin.impl.mediation.d.c.a(b_3));
            deviceInfo.put(DebugLog.decodeString(""), b_3.E().c());
            deviceInfo.put(DebugLog.decodeString(""), new JSONArray(b_3.E().b()));

            deviceInfo.put(DebugLog.decodeString(""), new JSONArray(b_3.D().a()));
            deviceInfo.put(DebugLog.decodeString(""), new JSONArray(b_3.D().b()));
            body.put(DebugLog.decodeString(""), deviceInfo);
        } catch (Exception exception) {
            if (w.a()) {
                a(DebugLog.decodeString(""), exception);
            }
            throw new RuntimeException(DebugLog.decodeString("") + exception);
        }
    }

    /**
     * A null extra array leaves the key out of the body rather than writing a null value.
     */
    private void d(JSONObject body) throws JSONException {
        if (f_3 != null) {
            body.put(DebugLog.decodeString(""), f_3);
        }
    }

    /**
     * The map built from e gets the O() value and the network name only when b_3.H().a(a_5)
     * returns a result for this ad unit; otherwise only the caller's extras are sent.
     */
    private void e(JSONObject body) throws JSONException {
        final JSONObject adInfoJSON = new JSONObject();
        adInfoJSON.put(DebugLog.decodeString(""), a_5);
        adInfoJSON.put(DebugLog.decodeString(""), c_4.getLabel());
        Map ext = CollectionUtils.map(e);
        com.applovin.impl.mediation.a.a result = b_3.H().a(a_5);
        if (result != null) {
            ext.put(DebugLog.decodeString(""), result.O());
            ext.put(DebugLog.decodeString(""), result.getNetworkName());

        }
        adInfoJSON.put(DebugLog.decodeString(""), CollectionUtils.toJson(ext));
        body.put(DebugLog.decodeString(""), adInfoJSON);
    }

    /**
     * The custom post body is merged into the request only when it is non-null and
     * Utils.isDspDemoApp(b_3.N()) is true.
     */
    private void f(JSONObject body) {
        JSONObject customPostBody = b_3.F().getAndResetCustomPostBodyData();
        if (customPostBody != null) {
            if (Utils.isDspDemoApp(b_3.N())) {
                JsonUtils.putAll(body, customPostBody);
            }
        }
    }

    private void g(JSONObject body) {
        final JSONObject extraParameters = new JSONObject(b_3.p().getExtraParameters());
        JsonUtils.putObject(body, DebugLog.decodeString(""), extraParameters);
    }

    /**
     * The base map comes from b_3.X(), and the helpers then add their parts in a fixed order;
     * org.json put replaces an existing key, so a later step writing the same key wins.
     */
    private JSONObject h() throws JSONException {
        Map<String, Object> addParams = b_3.X().a(null, false, true);
        JSONObject body = new JSONObject(addParams);

        e(body);
        d(body);
        c(body);
        f(body);
        g(body);
        return body;
    }

    private void a(int errorCode, String errorMessage) {
        if (w.a()) {
            d(DebugLog.decodeString("") + a_5 + DebugLog.decodeString("") + errorCode);
        }

        // -800 additionally increments counter q before the usual error mapping.
        if (errorCode == -800) {
            b_3.V().a(com.applovin.impl.sdk.e.f.q);
        }

        MaxErrorImpl adError;
        // -1009 and -1001 keep their codes; any other code becomes -1000 if a valid message exists
        // and -1 otherwise, e.g. (500, "timeout") gives -1000 and (500, null) gives -1.
        if (errorCode == -1009) {
            adError = new MaxErrorImpl(-1009, errorMessage);
        } else if (errorCode == -1001) {
            adError = new MaxErrorImpl(-1001, errorMessage);
        } else if (StringUtils.isValidString(errorMessage)) {
            adError = new MaxErrorImpl(-1000, errorMessage);
        } else {
            adError = new MaxErrorImpl(-1);
        }

        k.a(h, a_5, adError);
    }

    /**
     * Static bridges used by the anonymous request task to reach the private handlers for failure
     * and success.
     */
    public static void a(c requestTask, int errorCode, String errorMessage) {
        requestTask.a(errorCode, errorMessage);
    }

    public static void a(c requestTask, JSONObject response) {
        requestTask.a(response);
    }

    // Resets the counters once the interval (in minutes) from the settings has passed
    private void a(final com.applovin.impl.sdk.e.g counterManager) {
        final long lastTimeStatsCleared = counterManager.b(com.applovin.impl.sdk.e.f.d);
        final long currentTime = System.currentTimeMillis();

        // With a setting of 60, the limit is 3,600,000 ms; if the last clear was two hours ago,
        // the clear-time becomes now and counters e and f are reset.
        if ((currentTime - lastTimeStatsCleared) > TimeUnit.MINUTES.toMillis(b_3.a(com.applovin.impl.sdk.d.b.dn).intValue())) {
            counterManager.b(com.applovin.impl.sdk.e.f.d, currentTime);
            counterManager.c(com.applovin.impl.sdk.e.f.e);
            counterManager.c(com.applovin.impl.sdk.e.f.f);
        }
    }

    private void a(final JSONObject response) {
        try {
            // The response is first passed through the i and mediation.d.b helpers and f_2.a, and
            // all of them run before the format check or any waterfall task is created.
            i.d(response, b_3);
            i.c(response, b_3);
            i.e(response, b_3);
            i.f(response, b_3);
            com.applovin.impl.mediation.d.b.a(response, b_3);
            com.applovin.impl.mediation.d.b.b(response, b_3);
            f_2.a(b_3);

            MaxAdFormat adFormatFromResponse = MaxAdFormat.formatFromString(JsonUtils.getString(response, DebugLog.decodeString(""), null));
            // A response format that differs from the requested one (or is missing, giving null)
            // only triggers a warning, and loading still continues with the requested format c_4.
            if (c_4 != adFormatFromResponse) {
                if (w.a()) {
                    w.i(e(), DebugLog.decodeString(""));
                }
            }

            // The e task receives the original request inputs plus the response and is queued on
            // the same b_3.U() as the request.
            e waterfallLoadTask = b(response);
            b_3.U().a(waterfallLoadTask);

        } catch (Throwable th) {
            if (w.a()) {
                a(DebugLog.decodeString(""), th);
            }
            // A failure while processing the response is logged and rethrown unchecked, so the
            // listener gets no error callback for it.
            throw new RuntimeException(DebugLog.decodeString("") + th);
        }
    }

    private e b(JSONObject response) {
        return new e(a_5, c_4, d, response, g, b_3, h);
    }
}

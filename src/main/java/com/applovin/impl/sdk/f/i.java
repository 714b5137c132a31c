/*
 * Sends one request whose query comes from a() and whose JSON body comes from b(), using URLs
 * built from settings aU and aV. The listener receives at most one JSONObject: the reply, the
 * error body (or an empty object), or an empty object from the delayed task b if neither arrived
 * first. The lock d and the nulling of e after the first call keep these three paths from reaching
 * the listener twice. On the first run in the process, unless utils.h.i() is true, WebViewInit is
 * initialized once.
 */
package com.applovin.impl.sdk.f;

import webview.WebViewInit;

import decoder.StringDecoder2;

import android.app.ActivityManager;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinSdk;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class i extends com.applovin.impl.sdk.f.a {
    /**
     * Static, so it is shared by every instance, and the WebView setup is attempted at most once
     * per process.
     */
    private static final AtomicBoolean a_5 = new AtomicBoolean();
    /**
     * Lock guarding e; a(i) exposes it so the inner task b synchronizes on the same object.
     */
    private final Object d = new Object();
    /**
     * Caller's sdk type, written unchanged into the request body by b().
     */
    private final int c_4;
    /**
     * Listener for the single result; it is null after delivery, and the delivery paths treat null
     * as already done.
     */
    private a e;

    public i(int sdkType, com.applovin.impl.sdk.n sdk, a listener) {
        super(StringDecoder2.decodeString(""), sdk, true);
        this.c_4 = sdkType;
        this.e = listener;
    }

    /**
     * Static accessors for the lock, the delivery method and the listener, used by the inner task
     * b and by the anonymous u callback.
     */
    public static Object a(i task) {
        return task.d;
    }

    public static void a(i task, JSONObject result) {
        task.a(result);
    }

    public static a b(i task) {
        return task.e;
    }

    @Override
    public void run() {
        // compareAndSet lets only the first caller in, and the flag stays set even when initialize
        // throws, so a failing setup is never retried.
        if (!com.applovin.impl.sdk.utils.h.i() && a_5.compareAndSet(false, true)) {
            try {
                WebViewInit.initialize(b_3.N());
            } catch (Throwable th) {
                if (com.applovin.impl.sdk.w.a()) {
                    a(StringDecoder2.decodeString(""), th);
                }
            }
        }

        final Map<String, String> parameters = a();
        final JSONObject body = b();

        // Setting da is reused below as the base of the delay for the fallback task b.
        final com.applovin.impl.sdk.network.c request = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(b_3)
                .a(c()).c(h()).a(parameters).a(body).d(b_3.a(com.applovin.impl.sdk.d.b.eC).booleanValue())
                .b(StringDecoder2.decodeString("")))
                .a((Object) new JSONObject())
                .a(b_3.a(com.applovin.impl.sdk.d.b.db).intValue())
                .c(b_3.a(com.applovin.impl.sdk.d.b.de).intValue())
                .b(b_3.a(com.applovin.impl.sdk.d.b.da).intValue())
                .a();

        // Delivers an empty response if no response has arrived shortly after the request timeout
        b_3.U().a(new b(b_3), o.a.b, ((long) b_3.a(com.applovin.impl.sdk.d.b.da).intValue()) + 250);

        // Both callbacks funnel into a(JSONObject), so a reply that arrives after the fallback
        // task has delivered is dropped.
        final u<JSONObject> requestTask = new u<JSONObject>(request, b_3, g()) {
            @Override
            public void a(JSONObject jsonObject, int statusCode) {
                // Every status code reaching this callback is delivered as the result; unlike the
                // task in h.java, there is no check for 200.
                i.a(i.this, jsonObject);
            }

            @Override
            public void a(int errorCode, String message, JSONObject errorResponse) {
                if (com.applovin.impl.sdk.w.a()) {
                    d(StringDecoder2.decodeString("") + errorCode);
                }

                // A failure without a body still completes the listener, with an empty object
                // instead of null.
                JSONObject response = errorResponse;
                if (response == null) {
                    response = new JSONObject();
                }
                i.a(i.this, response);
            }

        };
        requestTask.a(com.applovin.impl.sdk.d.b.aU);
        requestTask.b(com.applovin.impl.sdk.d.b.aV);
        b_3.U().a(requestTask);
    }

    /**
     * Builds the main URL from setting aU with d() through utils.i.a; h() builds the second URL
     * the same way from aV.
     */
    private String c() {
        return com.applovin.impl.sdk.utils.i.a(b_3.a(com.applovin.impl.sdk.d.b.aU), StringDecoder2.decodeString(""), d());
    }

    private String h() {
        return com.applovin.impl.sdk.utils.i.a(b_3.a(com.applovin.impl.sdk.d.b.aV), StringDecoder2.decodeString(""), d());
    }

    /**
     * Each call creates a fresh random UUID. b_3.A() is added unless ew is set. Each of the three
     * k flags is added only when it is non-null, so an unknown flag is left out rather than sent
     * as false.
     */
    public Map<String, String> a() {
        final Map<String, String> parameters = CollectionUtils.map();
        parameters.put(StringDecoder2.decodeString(""), UUID.randomUUID().toString());

        if (!b_3.a(com.applovin.impl.sdk.d.b.ew).booleanValue()) {
            parameters.put(StringDecoder2.decodeString(""), b_3.A());
        }

        Boolean isMuted = com.applovin.impl.sdk.k.b().a(f());
        if (isMuted != null) {
            parameters.put(StringDecoder2.decodeString(""), isMuted.toString());
        }

        Boolean hasDntFlag = com.applovin.impl.sdk.k.a().a(f());
        if (hasDntFlag != null) {
            parameters.put(StringDecoder2.decodeString(""), hasDntFlag.toString());
        }

        Boolean isUserGeneratedFlow = com.applovin.impl.sdk.k.c().a(f());
        if (isUserGeneratedFlow != null) {
            parameters.put(StringDecoder2.decodeString(""), isUserGeneratedFlow.toString());
        }

        return parameters;
    }

    /**
     * All puts share one try block, so a JSONException stops filling at that point; the error is
     * logged and the partly filled object is still returned.
     */
    public JSONObject b() {
        final JSONObject p = new JSONObject();

        try {
            p.put(StringDecoder2.decodeString(""), AppLovinSdk.VERSION);
            p.put(StringDecoder2.decodeString(""), b_3.e());
            p.put(StringDecoder2.decodeString(""), c_4);

            p.put(StringDecoder2.decodeString(""), b_3.a(com.applovin.impl.sdk.d.b.ag));

            // These two flags are written only as true; the other states are left out of the body.
            if (b_3.R()) {
                p.put(StringDecoder2.decodeString(""), true);
            }

            if (!b_3.S()) {
                p.put(StringDecoder2.decodeString(""), true);
            }

            String muteState = b_3.a(com.applovin.impl.sdk.d.b.dE);
            if (StringUtils.isValidString(muteState)) {
                p.put(StringDecoder2.decodeString(""), muteState);
            }

            String backgroundCallbackToken = b_3.t();
            if (StringUtils.isValidString(backgroundCallbackToken)) {
                p.put(StringDecoder2.decodeString(""), backgroundCallbackToken);
            }

            p.put(StringDecoder2.decodeString(""), com.applovin.impl.mediation.d.c.a(b_3));

            final Map<String, Object> deviceInfo = b_3.X().h();
            // Map.get gives null for a missing key, and JSONObject.put with a null value removes
            // the key, so absent device fields are left out rather than sent as null.
            p.put(StringDecoder2.decodeString(""), deviceInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), deviceInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), deviceInfo.get(StringDecoder2.decodeString("")));

            p.put(StringDecoder2.decodeString(""), deviceInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), deviceInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), deviceInfo.get(StringDecoder2.decodeString("")));

            final List<String> adUnitIds = b_3.p().getInitializationAdUnitIds();

            // Blank ids are dropped first, and the cleaned size is passed as the count, so every
            // remaining id is joined. For example, ["a", " ", "b"] gives two joined ids.
            if (adUnitIds != null && adUnitIds.size() > 0) {
                final List<String> cleanedAdUnitIds = CollectionUtils.removeTrimmedEmptyStrings(adUnitIds);
                p.put(StringDecoder2.decodeString(""), CollectionUtils.implode(cleanedAdUnitIds, cleanedAdUnitIds.size()));
            }

            p.put(StringDecoder2.decodeString(""), deviceInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), deviceInfo.get(StringDecoder2.decodeString("")));

            final Map<String, Object> securityInfo = b_3.X().b();
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));
            p.put(StringDecoder2.decodeString(""), securityInfo.get(StringDecoder2.decodeString("")));

            // The last trim-memory level is sent only when setting dN is on.
            if (b_3.a(com.applovin.impl.sdk.d.b.dN).booleanValue()) {
                p.put(StringDecoder2.decodeString(""), b_3.af().getLastTrimMemoryLevel());
            }

            // Memory stats are optional; any throwable here is swallowed so the rest of the body
            // is still built.
            try {
                ActivityManager activityManager = (ActivityManager) b_3.N().getSystemService(StringDecoder2.decodeString(""));
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                if (activityManager != null) {
                    activityManager.getMemoryInfo(memoryInfo);
                    p.put(StringDecoder2.decodeString(""), memoryInfo.availMem);
                    p.put(StringDecoder2.decodeString(""), memoryInfo.totalMem);
                    p.put(StringDecoder2.decodeString(""), memoryInfo.threshold);
                    p.put(StringDecoder2.decodeString(""), memoryInfo.lowMemory);
                }
            } catch (Throwable th) {
            }

            final Map<String, String> persistedData = b_3.r().getAllData();
            // Persisted data is nested as its own object only when the map has entries.
            if (!persistedData.isEmpty()) {
                p.put(StringDecoder2.decodeString(""), new JSONObject(persistedData));
            }

            final com.applovin.impl.sdk.p.a adIdInfo = b_3.X().k();
            p.put(StringDecoder2.decodeString(""), adIdInfo.a);

            // This flag, read once, gates both the adIdInfo.b value and the segment values. Each
            // is sent only when its setting is on and the flag is not TRUE, so a null flag still
            // allows them.
            Boolean hasDntFlag = com.applovin.impl.sdk.k.a().a(f());
            if (b_3.a(com.applovin.impl.sdk.d.b.dA).booleanValue() && StringUtils.isValidString(adIdInfo.b) && !Boolean.TRUE.equals(hasDntFlag)) {
                p.put(StringDecoder2.decodeString(""), adIdInfo.b);
            }

            final com.applovin.impl.sdk.p.b segmentInfo = b_3.X().l();
            if (b_3.a(com.applovin.impl.sdk.d.b.dt).booleanValue() && segmentInfo != null && !Boolean.TRUE.equals(hasDntFlag)) {
                p.put(StringDecoder2.decodeString(""), segmentInfo.a);
                p.put(StringDecoder2.decodeString(""), segmentInfo.b);
            }

            // The app name is URI-encoded before it is added, and is skipped when it is not a
            // valid string.
            String appName = b_3.q().getName();
            if (StringUtils.isValidString(appName)) {
                p.put(StringDecoder2.decodeString(""), StringUtils.encodeUriString(appName, b_3));
            }

            if (b_3.a(com.applovin.impl.sdk.d.b.dw).booleanValue()) {
                p.put(StringDecoder2.decodeString(""), b_3.n());
            }

            if (b_3.a(com.applovin.impl.sdk.d.b.dy).booleanValue()) {
                p.put(StringDecoder2.decodeString(""), b_3.o());
            }

            if (b_3.L().a()) {
                p.put(StringDecoder2.decodeString(""), true);
            }

            String probabilisticModelId = b_3.L().c();
            if (StringUtils.isValidString(probabilisticModelId)) {
                p.put(StringDecoder2.decodeString(""), probabilisticModelId);
            }

            // Extra parameters are always nested, even when the map is empty.
            Map<String, String> extraParameters = b_3.p().getExtraParameters();
            JSONObject correctedExtraParameters = new JSONObject(extraParameters);
            p.put(StringDecoder2.decodeString(""), correctedExtraParameters);
        } catch (JSONException e) {
            if (com.applovin.impl.sdk.w.a()) {
                a(StringDecoder2.decodeString(""), e);
            }
        }

        return p;
    }

    // Hands the result to the listener at most once
    private void a(JSONObject result) {
        // Holding d makes the null check, the call and the clearing one step, so when the reply
        // and the fallback task race, only the first reaches the listener.
        synchronized (d) {
            if (e != null) {
                e.a(result);
                e = null;
            }
        }
    }

    /**
     * Fallback task that run schedules for da plus 250 ms; it delivers an empty JSONObject only if
     * the listener has not been called yet.
     */
    public class b extends com.applovin.impl.sdk.f.a {
        public b(com.applovin.impl.sdk.n appLovinSdk) {
            super(StringDecoder2.decodeString(""), appLovinSdk, true);
        }

        @Override
        public void run() {
            // Java locks are reentrant, so a(JSONObject) can take d again here and recheck e
            // before delivering.
            synchronized (i.a(i.this)) {
                if (i.b(i.this) != null) {
                    if (com.applovin.impl.sdk.w.a()) {
                        d(StringDecoder2.decodeString(""));
                    }
                    i.a(i.this, new JSONObject());
                }
            }
        }
    }

    /**
     * Receives the single result: the server reply, an error body, or an empty object.
     */
    public interface a {
        void a(JSONObject jSONObject);
    }
}

/*
 * Serves as a single shared entry object that builds its helper objects on creation and then
 * forwards lifecycle, init, load and show calls to a_4. Most forwards are wrapped in a Runnable
 * handed to a_4.a. Requests are tracked as com.ironsource.sdk.g.c records kept in Kpw and found by
 * product type plus request id. The callback methods from the implemented listener interfaces look
 * up that record, cast its g field to the listener type for the product, and call the matching
 * listener method. Several of them also send an event through the static a.d.a call. V73Y6 holds
 * the instance: the factory methods create it once, and a(Activity) clears it.
 */
package com.ironsource.sdk.d;

import strings.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.sdk.b_2;
import com.ironsource.sdk.controller.FeaturesManager;
import com.ironsource.sdk.controller.g;
import com.ironsource.sdk.controller.j;
import com.ironsource.sdk.d_2;
import com.ironsource.sdk.e_2;
import com.ironsource.sdk.f_2;
import com.ironsource.sdk.j.a.d;
import com.ironsource.sdk.j.e;
import com.ironsource.sdk.j.f;
import com.ironsource.sdk.utils.IronSourceStorageUtils;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.sdk.utils.SDKUtils;

import tasks.ApiKey;
import tasks.CacheDir;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the listener interfaces lets the same object be passed back into a_4 as the
 * callback for results, through the casts to com.ironsource.sdk.j.a.c and d seen below.
 */
public final class b implements c, e_2, f_2, com.ironsource.sdk.j.a.a, com.ironsource.sdk.j.a.b,
        com.ironsource.sdk.j.a.c, d {

    /**
     * The shared instance. The synchronized factories create it only while it is null. a(Activity)
     * resets it to null, so the next factory call builds a fresh object.
     */
    public static b V73Y6;

    /**
     * Receives nearly every forwarded call. It is built in Kpw(Context) from OySf, z4 and Kpw, so
     * those must exist first. a(Activity) sets it to null, and any later call on this same object
     * that reaches a_4 then throws NullPointerException.
     */
    public g a_4;
    /**
     * Holds the object returned by com.ironsource.sdk.service.d.a() after b() and a(context,
     * ufoLg, OJoNCH) have run on it. a(JSONObject) later passes it a small JSON object.
     */
    public com.ironsource.sdk.service.d z4;

    /**
     * Store of request records, looked up by product type and request id. Lookups for ids it does
     * not hold return null, and every callback below checks for that before use.
     */
    public j Kpw;

    /**
     * App key, set by the three-argument constructor and by the init overloads that take one. a(e)
     * and a(Map, e) read it when their Runnable runs.
     */
    public String ufoLg;
    /**
     * User id, kept alongside ufoLg and set and read in the same places.
     */
    public String OJoNCH;

    /**
     * Receives the current Activity whenever one is passed in: at construction, on the c/e path,
     * and on load and show calls. a(Activity) calls its b().
     */
    public com.ironsource.sdk.controller.c OySf;
    /**
     * Built near the end of Kpw(Context). Its setup methods are then called in a fixed order.
     */
    public com.ironsource.sdk.service.c MYTYb1x;

    // True when the network configuration enables activity lifecycle callbacks;
    // manual pause/resume calls are then ignored.
    public boolean d7kZk = false;
    /**
     * Init listener saved by a(String, String, Map, e) and a(Map, e). a(Activity, Map) reads this
     * field when its Runnable runs, not when the Runnable is scheduled.
     */
    public e FNpy;

    /**
     * Casts the record's g field to f. A null record throws NullPointerException, so every caller
     * checks the record first. A g holding another listener type throws ClassCastException.
     */
    public static f FNpy(com.ironsource.sdk.g.c requestData) {
        return (f) requestData.g;
    }

    /**
     * Same cast as FNpy, but to the listener type com.ironsource.sdk.j.b used by the banner-style
     * callbacks. A null record also throws here.
     */
    public static com.ironsource.sdk.j.b MYTYb1x(com.ironsource.sdk.g.c requestData) {
        return (com.ironsource.sdk.j.b) requestData.g;
    }

    /**
     * Unlike the other two casts, a null record yields null. b(String, int) relies on this because
     * it calls this method before its own null check.
     */
    public static com.ironsource.sdk.j.c OJoNCH(com.ironsource.sdk.g.c requestData) {
        return requestData == null ? null : (com.ironsource.sdk.j.c) requestData.g;
    }

    /**
     * Creates a new instance.
     */
    public b(Context context) {
        StringDecoder.decode("");
        // Construction always completes. Kpw catches every Exception, so a failed step leaves
        // later fields null instead of throwing to the caller.
        Kpw(context);
    }

    /**
     * Creates a new instance with the given app key and user id.
     */
    public b(String appKey, String userId, Context context) {
        StringDecoder.decode("");
        // The key and id are assigned before Kpw(context) runs, so sdkService.a(context, ufoLg,
        // OJoNCH) receives them. The one-argument constructor passes nulls there.
        ufoLg = appKey;
        OJoNCH = userId;
        Kpw(context);
    }

    /**
     * Creates the shared instance if it doesn't exist and then returns it.
     */
    public static synchronized b a(Context context) {
        // Delegates with flags set to 0. The two-argument overload builds the instance without
        // passing flags on.
        return a(context, 0);
    }

    public static synchronized b a(Context ctx, int flags) {
        Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
        // Creates the instance only on the first call. Later calls return the existing object and
        // ignore the context given.
        if (V73Y6 == null) {
            V73Y6 = new b(ctx);
        }
        return V73Y6;
    }

    public static synchronized e_2 a(String appKey, String userId, Context context) {
        if (V73Y6 == null) {
            // The event is sent only when the instance is first created.
            com.ironsource.sdk.a.d.a(com.ironsource.sdk.a.f.a);
            V73Y6 = new b(appKey, userId, context);
        } else {
            // When the instance already exists, the new key and id go to the service singleton
            // only. ufoLg and OJoNCH on the instance keep their earlier values.
            com.ironsource.sdk.service.d.a().b(appKey);
            com.ironsource.sdk.service.d.a().a(userId);
        }
        return V73Y6;
    }

    public final void Kpw(final Context context) {
        try {
            // Read once here and passed to ufoLg(context, ...) below. The cache directory setup on
            // the next lines fetches the configuration again.
            JSONObject networkConfiguration = SDKUtils.getNetworkConfiguration();
            com.ironsource.sdk.utils.b.a(context);
            IronSourceStorageUtils.initializeCacheDirectory(context, new com.ironsource.sdk.h.e(
                    SDKUtils.getNetworkConfiguration().optJSONObject(StringDecoder.decode(""))));
            com.ironsource.sdk.utils.b.a().a(SDKUtils.getSDKVersion());

            com.ironsource.sdk.service.d sdkService = com.ironsource.sdk.service.d.a();
            sdkService.b();
            sdkService.a(context, ufoLg, OJoNCH);
            z4 = sdkService;

            // Created before a_4 because the g constructor receives it.
            Kpw = new j();

            OySf = new com.ironsource.sdk.controller.c();
            // An Activity is passed to OySf only when the context is one. An Application context
            // leaves OySf without an activity until a later call supplies one.
            if (context instanceof Activity) {
                OySf.a((Activity) context);
            }

            // OySf, z4 and Kpw must already be non-null at this point. That is why this line comes
            // after their creation.
            a_4 = new g(context, OySf, z4, Kpw, com.ironsource.environment.e.a.a);
            Logger.enableLogging(FeaturesManager.getInstance().getDebugMode());

            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
            // Decides the d7kZk flag and may register lifecycle callbacks on the Application. It
            // uses the configuration read at the start of this method.
            ufoLg(context, networkConfiguration);

            MYTYb1x = new com.ironsource.sdk.service.c();
            com.ironsource.mediationsdk.adunit.a.a.a(StringDecoder.decode(""), StringDecoder.decode(""));

            // The setup calls run in this order, with the context given only to a(context) and
            // b(context).
            MYTYb1x.a();
            MYTYb1x.a(context);
            MYTYb1x.b();
            MYTYb1x.c();
            MYTYb1x.b(context);
            MYTYb1x.d();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void ufoLg(final Context context, JSONObject networkConfiguration) {
        // A missing key reads as false, so lifecycle callbacks stay off by default.
        d7kZk = networkConfiguration.optBoolean(StringDecoder.decode(""), false);

        if (d7kZk) {
            try {
                // The cast to Application throws ClassCastException when context is an Activity or
                // any other non-Application Context. That throwable is caught below and reported,
                // but d7kZk stays true. The c and b entry points then still return early, even
                // though no callbacks were registered.
                a activityCallbacks = new a(this);
                ((Application) context).registerActivityLifecycleCallbacks(activityCallbacks);
            } catch (Throwable exception) {
                com.ironsource.sdk.a.a params = new com.ironsource.sdk.a.a();
                params.a(StringDecoder.decode(""), exception.getMessage());
                com.ironsource.sdk.a.d.a(com.ironsource.sdk.a.f.q, params.a);
            }
        }
    }

    @Override
    public final void c(Activity activity) {
        if (d7kZk) {
            return;
        }

        e(activity);
    }

    @Override
    public final void e(Activity activity) {
        // OySf is updated before a_4.e() and a_4.a(activity) are called with the same activity.
        OySf.a(activity);
        a_4.e();
        a_4.a(activity);
    }

    @Override
    public final void b(Activity activity) {
        if (d7kZk) {
            return;
        }

        d(activity);
    }

    @Override
    public final void d(Activity activity) {
        // Unlike e, this path catches and prints any exception from a_4.
        try {
            a_4.f();
            a_4.b(activity);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void a(final Activity activity) {
        try {
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
            com.ironsource.sdk.utils.a.a();
            OySf.b();
            a_4.b(activity);
            a_4.destroy();
            a_4 = null;
        } catch (Exception exception) {
            // ignored, the shared instance is cleared below anyway
        }
        // Runs even when the steps above threw, so the next factory call always creates a new
        // instance.
        V73Y6 = null;
    }

    @Override
    public final void a(Activity activity, b_2 adRequest, Map<String, String> params) {
        OySf.a(activity);
        long timestamp = System.currentTimeMillis();
        // The map is written to here and possibly again below, so params must be mutable. An
        // unmodifiable map throws UnsupportedOperationException.
        params.put(StringDecoder.decode(""), String.valueOf(timestamp));

        // The same key adRequest.b is later passed to com.ironsource.sdk.service.a.c and .b on the
        // decode failure path and in the load callbacks.
        com.ironsource.sdk.service.a.a(adRequest.b, timestamp);

        // Decoding is needed when either flag d or flag i is set.
        boolean shouldDecrypt = adRequest.d || adRequest.i;

        com.ironsource.sdk.a.a data = new com.ironsource.sdk.a.a();
        data.a(StringDecoder.decode(""), adRequest.d)
                .a(StringDecoder.decode(""), adRequest.i)
                .a(StringDecoder.decode(""), adRequest.c)
                .a(StringDecoder.decode(""), d_2.a(adRequest))
                .a(StringDecoder.decode(""), timestamp);

        com.ironsource.sdk.a.d.a(com.ironsource.sdk.a.f.e, data.a);

        Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + adRequest.b);

        if (shouldDecrypt) {
            try {
                // Replaces one entry with its decoded form. On failure the entry keeps its earlier
                // value, the failure is reported, and loading still continues.
                String decodedJson = SDKUtils.decodeString(params.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), decodedJson);
            } catch (Exception exception) {
                com.ironsource.sdk.a.a eventParams = new com.ironsource.sdk.a.a()
                        .a(StringDecoder.decode(""), exception.getMessage())
                        .a(StringDecoder.decode(""), adRequest.h ? com.ironsource.sdk.f.b.a : com.ironsource.sdk.f.b.b)
                        .a(StringDecoder.decode(""), adRequest.d)
                        .a(StringDecoder.decode(""), adRequest.i)
                        .a(StringDecoder.decode(""), adRequest.c)
                        .a(StringDecoder.decode(""), d_2.a(adRequest))
                        .a(StringDecoder.decode(""), com.ironsource.sdk.service.a.c(adRequest.b));

                com.ironsource.sdk.service.a.b(adRequest.b);

                com.ironsource.sdk.a.d.a(com.ironsource.sdk.a.f.j, eventParams.a);
                exception.printStackTrace();

                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + exception.getMessage());
            }

            // Both branches end in z4, so a decode failure does not stop the request.
            z4(adRequest, params);

            return;
        }

        z4(adRequest, params);
    }

    @Override
    public final void a(Activity activity, final Map<String, String> params) {
        // A null activity is allowed; OySf is then left as it was.
        if (activity != null) {
            OySf.a(activity);
        }

        a_4.a(new Runnable() {
            @Override
            public void run() {
                // FNpy is read when run executes, so it reflects the last listener stored before
                // then.
                a_4.a(params, FNpy);
            }
        });
    }

    @Override
    public final void a(final b_2 adRequest, final Map<String, String> params) {
        Logger.i(StringDecoder.decode(""), StringDecoder.decode("") + adRequest.b);

        // The record is looked up under product type c. An unknown id returns without scheduling
        // anything.
        final com.ironsource.sdk.g.c requestData = Kpw.a(com.ironsource.sdk.g.d.e.c, adRequest.b);
        if (requestData == null) {
            return;
        }

        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.b(requestData, params, b.this);
            }
        });
    }

    /**
     * Chooses the task by adRequest.h: an ApiKey object when it is set, a CacheDir object
     * otherwise. Each is built with this object, the request and params.
     */
    public final void z4(b_2 adRequest, Map<String, String> params) {
        if (adRequest.h) {
            Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + adRequest.b);
            a_4.a(new ApiKey(this, adRequest, params));
            return;
        }

        Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + adRequest.b);
        a_4.a(new CacheDir(this, adRequest, params));
    }

    @Override
    public final boolean a(b_2 adRequest) {
        Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + adRequest.b);
        // Reports the record's f field. It returns false when no record of type c exists for
        // adRequest.b.
        com.ironsource.sdk.g.c requestData = Kpw.a(com.ironsource.sdk.g.d.e.c, adRequest.b);
        if (requestData == null) {
            return false;
        }

        return requestData.f;
    }

    @Override
    public final boolean a(final String networkName) {
        return a_4.c(networkName);
    }

    @Override
    public final void a(final JSONObject config) {
        // A null config skips the z4 update, but a_4.a(config) still receives null below.
        if (config != null) {
            if (config.has(StringDecoder.decode(""))) {
                try {
                    JSONObject data = new JSONObject();
                    // Boolean.parseBoolean yields true only for the text "true" in any letter
                    // case. Any other value, for example "1", becomes false.
                    boolean enabled = Boolean.parseBoolean(config.getString(StringDecoder.decode("")));
                    data.put(StringDecoder.decode(""), enabled);
                    z4.a(data);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }

        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.a(config);
            }
        });
    }

    @Override
    public final void a(com.ironsource.sdk.g.d.e productType, String requestId) {
        // d7kZk returns null for an empty id, which also ends this callback.
        com.ironsource.sdk.g.c requestData = d7kZk(productType, requestId);
        if (requestData == null) {
            return;
        }

        // Type e goes to the f listener and type c to the com.ironsource.sdk.j.c listener. Type a
        // has no close callback here.
        if (productType == com.ironsource.sdk.g.d.e.e) {
            f listener = FNpy(requestData);
            if (listener != null) { listener.onRVAdClosed(); }
        } else if (productType == com.ironsource.sdk.g.d.e.c) {
            com.ironsource.sdk.j.c interstitialListener = OJoNCH(requestData);
            if (interstitialListener != null) {
                interstitialListener.onInterstitialClose();
            }
        }
    }

    @Override
    public final void c(com.ironsource.sdk.g.d.e productType, final String requestId) {
        com.ironsource.sdk.g.c requestData = d7kZk(productType, requestId);
        if (requestData == null) {
            return;
        }

        // Same product split as the close callback, so type a is again not notified.
        if (productType == com.ironsource.sdk.g.d.e.c) {
            com.ironsource.sdk.j.c listener = OJoNCH(requestData);
            if (listener != null) { listener.onInterstitialOpen(); }
        } else if (productType == com.ironsource.sdk.g.d.e.e) {
            f listener = FNpy(requestData);
            if (listener != null) { listener.onRVAdOpened(); }
        }
    }

    @Override
    public final void b(com.ironsource.sdk.g.d.e productType, String requestId) {
        com.ironsource.sdk.g.c requestData = d7kZk(productType, requestId);
        if (requestData == null) {
            return;
        }

        if (productType == com.ironsource.sdk.g.d.e.e) {
            f listener = FNpy(requestData);
            if (listener != null) { listener.onRVAdClicked(); }
        } else if (productType == com.ironsource.sdk.g.d.e.c) {
            com.ironsource.sdk.j.c listener = OJoNCH(requestData);
            if (listener != null) {
                listener.onInterstitialClick();
            }
        } else if (productType == com.ironsource.sdk.g.d.e.a) {
            com.ironsource.sdk.j.b listener = MYTYb1x(requestData);
            if (listener != null) {
                listener.onBannerClick();
            }
        }
    }

    @Override
    public final void a(com.ironsource.sdk.g.d.e productType, String requestId, com.ironsource.sdk.g.a configSettings) {
        com.ironsource.sdk.g.c requestData = d7kZk(productType, requestId);
        if (requestData == null)
            return;

        // Status 2 is stored on the record before any listener runs. b(String, String) later
        // reports one of two values depending on whether requestData.e equals 2.
        requestData.a(2);

        if (productType == com.ironsource.sdk.g.d.e.e) {
            f listener = FNpy(requestData);
            if (listener != null) {
                listener.onRVInitSuccess(configSettings);
            }
        } else if (productType == com.ironsource.sdk.g.d.e.c) {
            com.ironsource.sdk.j.c interstitialListener = OJoNCH(requestData);
            if (interstitialListener != null) {
                interstitialListener.onInterstitialInitSuccess();
            }
        } else if (productType == com.ironsource.sdk.g.d.e.a) {
            com.ironsource.sdk.j.b listener = MYTYb1x(requestData);
            if (listener != null) {
                listener.onBannerInitSuccess();
            }
        }
    }

    @Override
    public final void a(com.ironsource.sdk.g.d.e productType, String requestId, String message) {
        // This callback has no null check. An empty or unknown requestId leaves requestData null,
        // and requestData.b throws NullPointerException while the params are built.
        com.ironsource.sdk.g.c requestData = d7kZk(productType, requestId);

        com.ironsource.sdk.a.a paramsForShow = new com.ironsource.sdk.a.a()
          .a(StringDecoder.decode(""), requestId)
          .a(StringDecoder.decode(""), productType).a(StringDecoder.decode(""), message)
          .a(StringDecoder.decode(""), com.ironsource.sdk.service.a.c(requestData.b));

        com.ironsource.sdk.service.a.b(requestData.b);

        paramsForShow.a(StringDecoder.decode(""), com.ironsource.sdk.a.e.a(requestData));

        // Status 3 is stored before the listeners are told about the failure.
        requestData.a(3);

        if (productType == com.ironsource.sdk.g.d.e.e) {
            f listener = FNpy(requestData);
            if (listener != null) {
                listener.onRVInitFail(message);
            }
        } else if (productType == com.ironsource.sdk.g.d.e.c) {
            com.ironsource.sdk.j.c interstitialListener = OJoNCH(requestData);
            if (interstitialListener != null) {
                interstitialListener.onInterstitialInitFailed(message);
            }
        } else if (productType == com.ironsource.sdk.g.d.e.a) {
            com.ironsource.sdk.j.b listener = MYTYb1x(requestData);
            if (listener != null) {
                listener.onBannerInitFailed(message);
            }
        }

        // The event is sent after the listener call, so a listener that throws prevents it.
        com.ironsource.sdk.a.d.a(com.ironsource.sdk.a.f.h, paramsForShow.a);
    }

    @Override
    public final void c(String requestId) {
        // Load success is always looked up as product type c.
        com.ironsource.sdk.g.d.e productType = com.ironsource.sdk.g.d.e.c;
        com.ironsource.sdk.g.c requestData = d7kZk(productType, requestId);
        com.ironsource.sdk.a.a eventParams = new com.ironsource.sdk.a.a().a(StringDecoder.decode(""), requestId);

        if (requestData != null) {
            eventParams.a(StringDecoder.decode(""), com.ironsource.sdk.a.e.a(requestData, productType))
                    .a(StringDecoder.decode(""), com.ironsource.sdk.a.e.a(requestData))
                    .a(StringDecoder.decode(""), com.ironsource.sdk.service.a.c(requestData.b));

            com.ironsource.sdk.service.a.b(requestData.b);

            com.ironsource.sdk.j.c listener = OJoNCH(requestData);
            if (listener != null) { listener.onInterstitialLoadSuccess(); }
        }

        // Sent even when no record was found, carrying only the request id.
        com.ironsource.sdk.a.d.a(com.ironsource.sdk.a.f.k, eventParams.a);
    }

    @Override
    public final void b(String requestId, String errorMessage) {
        com.ironsource.sdk.g.d.e productType = com.ironsource.sdk.g.d.e.c;
        com.ironsource.sdk.g.c requestData = d7kZk(productType, requestId);
        com.ironsource.sdk.a.a eventParams = new com.ironsource.sdk.a.a();
        eventParams.a(StringDecoder.decode(""), errorMessage)
                .a(StringDecoder.decode(""), requestId);

        if (requestData != null) {
            eventParams.a(StringDecoder.decode(""), com.ironsource.sdk.a.e.a(requestData, productType))
                    .a(StringDecoder.decode(""), requestData.e == 2 ? com.ironsource.sdk.f.b.a : com.ironsource.sdk.f.b.b)
                    .a(StringDecoder.decode(""), com.ironsource.sdk.a.e.a(requestData))
                    .a(StringDecoder.decode(""), com.ironsource.sdk.service.a.c(requestData.b));

            // Called after .c(requestData.b) was read into the params, for the same key.
            com.ironsource.sdk.service.a.b(requestData.b);

            com.ironsource.sdk.j.c listener = OJoNCH(requestData);
            if (listener != null) { listener.onInterstitialLoadFailed(errorMessage); }
        }

        com.ironsource.sdk.a.d.a(com.ironsource.sdk.a.f.f, eventParams.a);
    }

    @Override
    public final void d(String requestId) {
        com.ironsource.sdk.g.c requestData = d7kZk(com.ironsource.sdk.g.d.e.c, requestId);
        if (requestData != null) {
            com.ironsource.sdk.j.c listener = OJoNCH(requestData);
            if (listener != null) {
                listener.onInterstitialShowSuccess();
            }
        }
    }

    @Override
    public final void c(String requestId, String errorMessage) {
        com.ironsource.sdk.g.c requestData = d7kZk(com.ironsource.sdk.g.d.e.c, requestId);
        if (requestData != null) {
            com.ironsource.sdk.j.c listener = OJoNCH(requestData);
            if (listener != null) {
                listener.onInterstitialShowFailed(errorMessage);
            }
        }
    }

    @Override
    public final void b(String requestId, int amount) {
        com.ironsource.sdk.g.c requestData = d7kZk(com.ironsource.sdk.g.d.e.c, requestId);
        // OJoNCH tolerates a null record, so calling it before the check is harmless. The listener
        // runs only when both the record and the listener exist.
        com.ironsource.sdk.j.c listener = OJoNCH(requestData);
        if (requestData != null && listener != null) {
            listener.onInterstitialAdRewarded(requestId, amount);
        }
    }

    @Override
    public final void a(String requestId, com.ironsource.sdk.c.a bannerInfo) {
        com.ironsource.sdk.g.c requestData = d7kZk(com.ironsource.sdk.g.d.e.a, requestId);
        if (requestData != null) {
            com.ironsource.sdk.j.b listener = MYTYb1x(requestData);
            if (listener != null) { listener.onBannerLoadSuccess(bannerInfo); }
        }
    }

    @Override
    public final void d(String requestId, String reason) {
        com.ironsource.sdk.g.c requestData = d7kZk(com.ironsource.sdk.g.d.e.a, requestId);
        if (requestData != null) {
            com.ironsource.sdk.j.b listener = MYTYb1x(requestData);
            if (listener != null) { listener.onBannerLoadFail(reason); }
        }
    }

    @Override
    public final void a(String requestId, int amount) {
        com.ironsource.sdk.g.c requestData = d7kZk(com.ironsource.sdk.g.d.e.e, requestId);
        if (requestData != null) {
            f listener = FNpy(requestData);
            if (listener != null) { listener.onRVAdCredited(amount); }
        }
    }

    @Override
    public final void a(String requestId, String errorMessage) {
        com.ironsource.sdk.g.c requestData = d7kZk(com.ironsource.sdk.g.d.e.e, requestId);
        if (requestData != null) {
            f listener = FNpy(requestData);
            if (listener != null) { listener.onRVShowFail(errorMessage); }
        }
    }

    @Override
    public final void b(String requestId) {
        com.ironsource.sdk.g.c requestData = d7kZk(com.ironsource.sdk.g.d.e.e, requestId);
        if (requestData != null) {
            f listener = FNpy(requestData);
            if (listener != null) { listener.onRVNoMoreOffers(); }
        }
    }

    @Override
    public final void a(com.ironsource.sdk.g.d.e type, String requestId, String event, JSONObject details) {
        com.ironsource.sdk.g.c requestData = d7kZk(type, requestId);
        // Returns when no record matches or the event name is null or empty.
        if (requestData == null || TextUtils.isEmpty(event)) {
            return;
        }

        try {
            Logger.i(StringDecoder.decode(""),
                    StringDecoder.decode("") + event + StringDecoder.decode("") + requestData.a);

            if (type == com.ironsource.sdk.g.d.e.c) {
                com.ironsource.sdk.j.c listener = OJoNCH(requestData);
                if (listener != null) {
                    // details must be non-null, since the request id is put into it before the
                    // listener sees it. A null details throws NullPointerException, which the
                    // JSONException catch does not handle.
                    details.put(StringDecoder.decode(""), requestId);
                    listener.onInterstitialEventNotificationReceived(event, details);
                }

                return;
            }

            if (type == com.ironsource.sdk.g.d.e.e) {
                f listener = FNpy(requestData);
                if (listener != null) {
                    details.put(StringDecoder.decode(""), requestId);
                    listener.onRVEventNotificationReceived(event, details);
                }

                return;
            }

            if (type == com.ironsource.sdk.g.d.e.a) {
                com.ironsource.sdk.j.b listener = MYTYb1x(requestData);
                if (listener != null) {
                    details.put(StringDecoder.decode(""), requestId);

                    // For type a only one event name leads to onBannerShowSuccess. Other names
                    // return after the id is added, with no listener call.
                    if (event.equalsIgnoreCase(StringDecoder.decode(""))) {
                        listener.onBannerShowSuccess();
                    }
                }

                return;
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void a(final String appKey, final String userId, final e listener) {
        // The key and id are stored before scheduling, so a(e) and a(Map, e) later use these
        // values.
        this.ufoLg = appKey;
        this.OJoNCH = userId;

        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.a(appKey, userId, listener);
            }
        });
    }

    @Override
    public final void a(final String appKey, final String userId,
            final String requestId, final Map<String, String> params, final com.ironsource.sdk.j.c listener) {
        this.ufoLg = appKey;
        this.OJoNCH = userId;

        // The record is built right away, before the task is handed to a_4. The interstitial-style
        // listener is stored with it under type c.
        final com.ironsource.sdk.g.c requestData = Kpw.a(
          com.ironsource.sdk.g.d.e.c, requestId, params, listener);

        a_4.a(new Runnable() {
            @Override
            public void run() {
                // The cast selects the overload of a_4.a that takes com.ironsource.sdk.j.a.c.
                a_4.a(appKey, userId, requestData, (com.ironsource.sdk.j.a.c) b.this);
            }
        });
    }

    @Override
    public final void a(final String appKey, final String userId,
            final String requestId, final Map<String, String> params, final f listener) {
        this.ufoLg = appKey;
        this.OJoNCH = userId;

        // Same as the overload above but under type e, with an f listener. The cast to d selects
        // the other overload.
        final com.ironsource.sdk.g.c requestData = Kpw.a(
          com.ironsource.sdk.g.d.e.e, requestId, params, listener);

        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.a(appKey, userId, requestData, (d) b.this);
            }
        });
    }

    @Override
    public final void a(final String appKey, final String userId,
            final Map<String, String> params, final e initListener) {
        this.ufoLg = appKey;
        this.OJoNCH = userId;
        // Saved so a(Activity, Map) can later pass this listener to a_4.
        this.FNpy = initListener;

        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.a(appKey, userId, params, initListener);
            }
        });
    }

    @Override
    public final void a(final e initListener) {
        a_4.a(new Runnable() {
            @Override
            public void run() {
                // ufoLg and OJoNCH are read when run executes, not when the task is scheduled.
                a_4.a(ufoLg, OJoNCH, initListener);
            }
        });
    }

    @Override
    public final void a(final Map<String, String> params, final e initListener) {
        this.FNpy = initListener;

        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.a(ufoLg, OJoNCH, params, initListener);
            }
        });
    }

    public final com.ironsource.sdk.g.c d7kZk(com.ironsource.sdk.g.d.e type, String requestId) {
        // A null or empty id returns null without touching Kpw. Callbacks rely on this as their
        // first guard.
        if (TextUtils.isEmpty(requestId)) { return null; }
        return Kpw.a(type, requestId);
    }

    @Override
    public final void b(final JSONObject details) {
        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.a(details, (d) b.this);
            }
        });
    }

    @Override
    public final void a() {
        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.d();
            }
        });
    }

    @Override
    public final void a(String productId, String requestId, int priority) {
        // Both ids are required, and a product id that SDKUtils.getProductType cannot map is
        // ignored.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(requestId)) { return; }

        com.ironsource.sdk.g.d.e productType = SDKUtils.getProductType(productId);
        if (productType == null) { return; }

        com.ironsource.sdk.g.c requestData = Kpw.a(productType, requestId);
        if (requestData != null) {
            // Overwrites any earlier priority. A missing record means nothing changes.
            requestData.c = priority;
        }
    }

    @Override
    public final void c(final JSONObject details) {
        // optString returns an empty string when the key is absent, so this check covers both a
        // missing and an empty method name.
        final String method = details.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(method)) { return; }

        a_4.a(new Runnable() {
            @Override
            public void run() {
                a_4.a(method, b.this);
            }
        });
    }

    @Override
    public final void d(final JSONObject details) {
        a_4.a(new Runnable() {
            @Override
            public void run() {
                // Same JSON forward as b(JSONObject), except the cast to com.ironsource.sdk.j.a.c
                // selects a different a_4.a overload.
                a_4.a(details, (com.ironsource.sdk.j.a.c) b.this);
            }
        });
    }
}

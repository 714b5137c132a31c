/*
 * Measures the default display and the activity window when handleEvent runs and converts the
 * sizes to dp for logGeometry. It also probes three intents and a permission and dispatches the
 * results as a JSON event. It then passes the view's on-screen position to updatePosition, which
 * fills in the content size, sends a position event and copies the position into the AdPolicy. The
 * request tag is dispatched last. Size fields hold the last measured values, with -1 until they
 * are first set.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenMetricsReporter extends JsonEventLogger implements EventHandler {
    public final AdOverlayHolder adWebView;
    public final Context context;
    public float density;
    /**
     * Content size is set from the screen size for full-screen ads in handleEvent, otherwise from
     * the view size in updatePosition.
     */
    public int contentHeight = -1;
    public int contentWidth = -1;
    public final IntentChecker intentResolver;
    public DisplayMetrics metrics;
    public int rotation;
    public int screenHeightDp = -1;
    public int screenWidthDp = -1;
    public final WindowManager windowManager;
    public int windowHeightDp = -1;
    public int windowWidthDp = -1;

    public ScreenMetricsReporter(AdOverlayHolder adWebView, Context context, IntentChecker intentResolver) {
        super(adWebView, "");
        this.adWebView = adWebView;
        this.context = context;
        this.intentResolver = intentResolver;
        // Resolved once here; handleEvent uses it each time to read the default display.
        this.windowManager = (WindowManager) context.getSystemService(StringTable.StringLookup.decodeString(""));
    }

    /**
     * x and y are in dp, and y is reported after subtracting an offset taken from the activity.
     */
    public final void updatePosition(int x, int y) {
        int i = 0;
        if (this.context instanceof Activity) {
            zzt.zzp();
            // For an Activity context, the first element of the returned array is subtracted from
            // y; for example, y 300 with 24 gives 276. Any other context uses 0.
            i = zzs.zzN((Activity) this.context)[0];
        }
        // Content size is recomputed only when there is no ad size or it does not fill the screen;
        // otherwise the screen-sized values from handleEvent are kept.
        if (this.adWebView.getAdSize() == null || !this.adWebView.getAdSize().fillsScreen()) {
            int width = this.adWebView.getWidth();
            int height = this.adWebView.getHeight();
            // When this flag is true, a zero view width or height falls back to the ad size's
            // declared dimension.
            if (((java.lang.Boolean) zzba.zzc().getValue(AdFlags.disabledDenary)).booleanValue()) {
                if (width == 0 && this.adWebView.getAdSize() != null) {
                    width = this.adWebView.getAdSize().width;
                }
                if (height == 0 && this.adWebView.getAdSize() != null) {
                    height = this.adWebView.getAdSize().height;
                }
            }
            this.contentWidth = zzay.zzb().pixelsToDp(this.context, width);
            this.contentHeight = zzay.zzb().pixelsToDp(this.context, height);
        }
        // The payload carries x, the adjusted y and the content size. A JSONException is only
        // logged, and the position is still stored below.
        try {
            ((AdOverlayHolder) this.target).dispatchEvent(StringTable.StringLookup.decodeString(""), new org.json.JSONObject().put(StringTable.StringLookup.decodeString(""), x).put(StringTable.StringLookup.decodeString(""), y - i).put(StringTable.StringLookup.decodeString(""), this.contentWidth).put(StringTable.StringLookup.decodeString(""), this.contentHeight));
        } catch (org.json.JSONException e) {
            AdLog.logError(StringTable.StringLookup.decodeString(""), e);
        }
        // The policy may be null, in which case the position is not stored.
        AdPolicy AdPolicy = this.adWebView.getPolicyHolder().policy;
        if (AdPolicy != null) {
            AdPolicy.positionX = x;
            AdPolicy.positionY = y;
        }
    }

    @Override
    public final void handleEvent(Object obj, Map map) {
        JSONObject jSONObject;
        boolean z;
        // A fresh DisplayMetrics is filled on each call, so the stored fields always reflect the
        // current display.
        this.metrics = new DisplayMetrics();
        Display defaultDisplay = this.windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(this.metrics);
        this.density = this.metrics.density;
        this.rotation = defaultDisplay.getRotation();
        zzay.zzb();
        // Dp is pixels divided by density, rounded; for example, 1080 px at density 2.75 gives
        // 392.7, stored as 393.
        this.screenWidthDp = Math.round(((float) this.metrics.widthPixels) / this.metrics.density);
        zzay.zzb();
        this.screenHeightDp = Math.round(((float) this.metrics.heightPixels) / this.metrics.density);
        Activity activity = this.adWebView.getActivity();
        // Without an activity window, the window size is taken to be the screen size.
        if (activity == null || activity.getWindow() == null) {
            this.windowWidthDp = this.screenWidthDp;
            this.windowHeightDp = this.screenHeightDp;
        } else {
            zzt.zzp();
            int[] windowSize = zzs.zzM(activity);
            zzay.zzb();
            this.windowWidthDp = Math.round(((float) windowSize[0]) / this.metrics.density);
            zzay.zzb();
            this.windowHeightDp = Math.round(((float) windowSize[1]) / this.metrics.density);
        }
        // A full-screen ad takes the screen size as its content size; otherwise the view is
        // measured with unspecified specs, and updatePosition derives the size later.
        if (this.adWebView.getAdSize() != null && this.adWebView.getAdSize().fillsScreen()) {
            this.contentWidth = this.screenWidthDp;
            this.contentHeight = this.screenHeightDp;
        } else {
            this.adWebView.measure(0, 0);
        }
        logGeometry(this.screenWidthDp, this.screenHeightDp, this.windowWidthDp, this.windowHeightDp, this.density, this.rotation);
        IntentChecker checker = this.intentResolver;
        // The three resolve results go into the capability event below, together with the
        // permission flag.
        boolean resolvesFirst = checker.canResolve(new Intent(StringTable.StringLookup.decodeString("")).setData(Uri.parse(StringTable.StringLookup.decodeString(""))));
        boolean resolvesSecond = this.intentResolver.canResolve(new Intent(StringTable.StringLookup.decodeString("")).setData(Uri.parse(StringTable.StringLookup.decodeString(""))));
        boolean resolvesType = this.intentResolver.canResolve(new Intent(StringTable.StringLookup.decodeString("")).setType(StringTable.StringLookup.decodeString("")));
        IntentChecker resolver = this.intentResolver;
        // The permission is checked only when the ContextCheck test on the resolver's context
        // passes; checkCallingOrSelfPermission returns 0 when the permission is granted.
        if (((java.lang.Boolean) zzcb.zza(resolver.context, ContextCheck.INSTANCE)).booleanValue()) {
            PackageWrappers.ContextHolder holder = PackageWrappers.Provider.get(resolver.context);
            String permission = StringTable.StringLookup.decodeString("");
            z = holder.context.checkCallingOrSelfPermission(permission) == 0;
        } else {
            z = false;
        }
        AdOverlayHolder adOverlayHolder = this.adWebView;
        try {
            // The last key is always set to true. If building the object fails, the error is
            // logged and null is dispatched instead.
            jSONObject = new JSONObject().put(StringTable.StringLookup.decodeString(""), resolvesSecond).put(StringTable.StringLookup.decodeString(""), resolvesFirst).put(StringTable.StringLookup.decodeString(""), resolvesType).put(StringTable.StringLookup.decodeString(""), z).put(StringTable.StringLookup.decodeString(""), true);
        } catch (JSONException e) {
            AdLog.logError(StringTable.StringLookup.decodeString(""), e);
            jSONObject = null;
        }
        adOverlayHolder.dispatchEvent(StringTable.StringLookup.decodeString(""), jSONObject);
        int[] location = new int[2];
        // The location comes back in pixels and is converted to dp before updatePosition runs.
        this.adWebView.getLocationOnScreen(location);
        updatePosition(zzay.zzb().pixelsToDp(this.context, location[0]), zzay.zzb().pixelsToDp(this.context, location[1]));
        if (AdLog.isLoggable(2)) {
            AdLog.logVerbose(StringTable.StringLookup.decodeString(""));
        }
        // The request tag is sent last, in its own event; a JSONException is only logged.
        String str = this.adWebView.getRequestInfo().requestTag;
        try {
            JSONObject object = new JSONObject().put(StringTable.StringLookup.decodeString(""), str);
            ((AdOverlayHolder) this.target).dispatchEvent(StringTable.StringLookup.decodeString(""), object);
        } catch (JSONException e) {
            AdLog.logError(StringTable.StringLookup.decodeString(""), e);
        }
    }
}

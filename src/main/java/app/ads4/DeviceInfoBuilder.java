/*
 * Builds the JSON payload that describes an ad view's viewability together with device and app
 * state. toJson takes a request and turns its state into one JSON object through
 * getAdInfoWithFallback. It then wraps that object as the only element of an array stored under
 * one key of the result. The per-ad object combines session, device and package data from the
 * AdRequestInfo given at construction with the request's flags and timestamp. It also records
 * interactivity from the PowerManager fetched in the constructor, several rectangles from the view
 * state, and the display density. Some entries are added only while runtime flags are on.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzab;
import com.google.android.gms.ads.internal.zzt;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoBuilder implements JsonConvertible {

    public final Context context;
    public final AdRequestInfo adInfo;
    public final PowerManager powerManager;

    public DeviceInfoBuilder(Context context, AdRequestInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
        // The manager is looked up once here and reused for every payload.
        this.powerManager =
                (PowerManager) context.getSystemService(StringTable.StringLookup.decodeString(
                        ""));
    }

    /**
     * The result always holds exactly one array with exactly one element; when the request has no
     * state, that element is an empty object.
     */
    public final JSONObject toJson(ViewabilityRequest request) throws JSONException {
        JSONArray array = new JSONArray();
        JSONObject result = new JSONObject();

        // The state comes from the request's error field and drives nearly every entry below.
        ViewabilityState state = request.error;
        JSONObject deviceInfo = getAdInfoWithFallback(state, request);
        array.put(deviceInfo);

        result.put(StringTable.StringLookup.decodeString(""), array);
        return result;
    }

    private JSONObject getAdInfoWithFallback(ViewabilityState state, ViewabilityRequest request) throws JSONException {
        // Null state yields an empty object rather than an exception, so the outer array still
        // gets its single element.
        if (state == null) {
            return new JSONObject();
        }

        // Missing device data aborts the whole payload with a JSONException, which propagates out
        // of toJson to its caller.
        if (adInfo.deviceData == null) {
            throw new JSONException(StringTable.StringLookup.decodeString(""));
        }

        boolean isVisible = state.flag;
        JSONObject deviceInfo = new JSONObject();

        deviceInfo.put(StringTable.StringLookup.decodeString(""), adInfo.sessionId);
        deviceInfo.put(StringTable.StringLookup.decodeString(""), adInfo.deviceData);
        deviceInfo.put(StringTable.StringLookup.decodeString(""), request.timestamp);
        deviceInfo.put(StringTable.StringLookup.decodeString(""), adInfo.packageName);
        deviceInfo.put(StringTable.StringLookup.decodeString(""), adInfo.versionName);
        // These two entries are written as false on every call.
        deviceInfo.put(StringTable.StringLookup.decodeString(""), false);
        deviceInfo.put(StringTable.StringLookup.decodeString(""),
                false);
        deviceInfo.put(StringTable.StringLookup.decodeString(""), request.failed);
        deviceInfo.put(StringTable.StringLookup.decodeString(""), adInfo.extraValue);
        // PowerManager.isInteractive reports whether the device is in an interactive state at the
        // moment of this call.
        deviceInfo.put(StringTable.StringLookup.decodeString(""),
                powerManager.isInteractive());
        deviceInfo.put(StringTable.StringLookup.decodeString(""), zzt.zzr().zze());
        deviceInfo.put(StringTable.StringLookup.decodeString(""), zzt.zzr().zza());
        deviceInfo.put(StringTable.StringLookup.decodeString(""),
                zzab.zzb(context.getApplicationContext()));

        // When the flag is on and the service cast to AudioManager is available, its current mode
        // is added; otherwise the key is left out entirely.
        if (((Boolean) zzba.zzc()
                .getFlagValue(AdFlags.audioModeFlag))) {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(
                    StringTable.StringLookup.decodeString("")
            );
            Integer mode = audioManager == null ? null : audioManager.getMode();
            if (mode != null) {
                deviceInfo.put(StringTable.StringLookup.decodeString(""), mode);
            }
        }

        Rect displayRect = new Rect();
        Display display = ((WindowManager) context.getSystemService(
                StringTable.StringLookup.decodeString("")
        )).getDefaultDisplay();
        displayRect.right = display.getWidth();
        displayRect.bottom = display.getHeight();

        // Of these metrics only the density is written, near the end of the object.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        deviceInfo.put(StringTable.StringLookup.decodeString(""), state.index);
        deviceInfo.put(
                StringTable.StringLookup.decodeString(""),
                isVisible
        );
        // Each rectangle becomes a nested object holding top, bottom, left and right as read from
        // the state, with no scaling or conversion.
        deviceInfo.put(
                StringTable.StringLookup.decodeString(""),
                new JSONObject()
                        .put(StringTable.StringLookup.decodeString(""),
                                state.visibleRect.top)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.visibleRect.bottom)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.visibleRect.left)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.visibleRect.right)
        );
        deviceInfo.put(
                StringTable.StringLookup.decodeString(""),
                new JSONObject()
                        .put(StringTable.StringLookup.decodeString(""),
                                state.adRect.top)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.adRect.bottom)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.adRect.left)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.adRect.right)
        );
        deviceInfo.put(
                StringTable.StringLookup.decodeString(""),
                new JSONObject()
                        .put(StringTable.StringLookup.decodeString(""),
                                state.screenRect.top)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.screenRect.bottom)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.screenRect.left)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.screenRect.right)
        );
        deviceInfo.put(StringTable.StringLookup.decodeString(""), state.visible);
        deviceInfo.put(
                StringTable.StringLookup.decodeString(""),
                new JSONObject()
                        .put(StringTable.StringLookup.decodeString(""),
                                state.safeArea.top)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.safeArea.bottom)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.safeArea.left)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.safeArea.right)
        );
        deviceInfo.put(StringTable.StringLookup.decodeString(""), state.covered);
        deviceInfo.put(
                StringTable.StringLookup.decodeString(""),
                new JSONObject()
                        .put(StringTable.StringLookup.decodeString(""),
                                state.overlap.top)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.overlap.bottom)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.overlap.left)
                        .put(StringTable.StringLookup.decodeString(""),
                                state.overlap.right)
        );
        deviceInfo.put(StringTable.StringLookup.decodeString(""), metrics.density);
        deviceInfo.put(StringTable.StringLookup.decodeString(""), request.loaded);

        // While the flag is on, each obstruction rectangle becomes one object in an array; a null
        // list still writes an empty array, so the key is present whenever the flag is on.
        if (((Boolean) zzba.zzc()
                .getFlagValue(AdFlags.disabledFlagThirtySix))) {
            JSONArray obstructionArray = new JSONArray();
            List list = state.obstructions;
            if (list != null) {
                for (Rect rect : (List<Rect>) list) {
                    obstructionArray.put(new JSONObject()
                            .put(StringTable.StringLookup.decodeString(""), rect.top)
                            .put(StringTable.StringLookup.decodeString(""), rect.bottom)
                            .put(StringTable.StringLookup.decodeString(""), rect.left)
                            .put(StringTable.StringLookup.decodeString(""), rect.right));
                }
            }
            deviceInfo.put(StringTable.StringLookup.decodeString(""), obstructionArray);
        }

        // A non-empty request URL adds one fixed string-table value, not the URL itself.
        if (!TextUtils.isEmpty(request.url)) {
            deviceInfo.put(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
        }

        return deviceInfo;
    }

    @Override
    public final JSONObject toJson(Object object) throws JSONException {
        // Generic entry point: any argument that is not a ViewabilityRequest fails with
        // ClassCastException.
        return toJson((ViewabilityRequest) object);
    }

}

/*
 * Handles map-driven events according to kind. Kind 0 turns map entries into a Bundle for a
 * BundleReceiver, and any other kind hides an overlay view for an AdViewFactory. target is cast
 * separately in each branch, so its type must match kind.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.util.zzbu;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapEventHandler implements EventHandler {

    public final int kind;

    public final Object target;

    @Override
    public final void handle(Object obj, Map map) {
        switch (kind) {
            case 0:
                {
                    // A null receiver ends handling before the map is read.
                    if (((BundleReceiver) this.target) == null) {
                        return;
                    }
                    String string =
                            (String) map.get(StringTable.StringLookup.decodeString(""));
                    // A missing string value is logged and replaced with "" so that handling
                    // continues.
                    if (string == null) {
                        AdLog.logInfo(StringTable.StringLookup.decodeString(""));
                        string = "";
                    }
                    Bundle bundle = null;
                    if (map.containsKey(StringTable.StringLookup.decodeString(""))) {
                        try {
                            bundle =
                                    zzbu.zza(
                                            new JSONObject(
                                                    (String)
                                                            map.get(
                                                                    StringTable.StringLookup
                                                                            .decodeString(""))));
                        } catch (JSONException e) {
                            AdLog.logErrorWithThrowable(
                                    StringTable.StringLookup.decodeString(""),
                                    e);
                        }
                    }
                    // A missing key or malformed JSON leaves bundle null. In that case an error is
                    // logged and onBundle is not called.
                    if (bundle == null) {
                        AdLog.logError(StringTable.StringLookup.decodeString(""));
                        return;
                    }
                    ((BundleReceiver) this.target).onBundle(bundle, string);
                    return;
                }
            default:
                {
                    AdViewFactory factory = (AdViewFactory) this.target;
                    AdOverlayHolder overlayHolder = (AdOverlayHolder) obj;

                    // getClass() serves only as a null check: a null target throws
                    // NullPointerException before anything is logged or hidden.
                    factory.getClass();
                    AdLog.logInfo(StringTable.StringLookup.decodeString(""));
                    // The value 8 is View.GONE, so the view is hidden and takes no layout space.
                    // The binder's visible flag is cleared to match.
                    overlayHolder.getView().setVisibility(8);
                    factory.viewBinder.visible = false;
                }
        }
    }

    public MapEventHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}

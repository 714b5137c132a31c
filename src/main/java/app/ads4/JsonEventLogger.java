/*
 * A two-field object used in three ways, chosen by what the caller stores in target and extra. As
 * a ResultCallback2 it passes them to onHeaderData as HeaderData and FrameExtractor. As a reducer
 * it creates a ChildDelegate from target and stores a value under the key in extra. The log
 * methods build a JSONObject and send it through target as an AdOverlayHolder. Each method casts
 * the fields to its own types, so an instance must be built with the types of the role it is used
 * in.
 */
package app.ads4;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEventLogger implements ResultCallback2<ConnectionListener>, ValueTree.Reducer {
    /**
     * Holds a FrameExtractor for onResult, the map key for reduce, or the tag string for
     * logWithTag.
     */
    public final Object extra;
    /**
     * Holds a HeaderData, a ChildDelegate or an AdOverlayHolder, depending on the role in use.
     */
    public final Object target;

    public JsonEventLogger(Object obj, Object obj2) {
        this.target = obj;
        this.extra = obj2;
    }

    @Override // app.ads4.ResultCallback2
    public final void onResult(ConnectionListener connectionListener) {
        connectionListener.onHeaderData((HeaderData) target, (FrameExtractor) extra);
    }

    @Override // app.ads4.ValueTree.Reducer
    public final ChildDelegate reduce(ValueTree.Value value) {
        ChildDelegate childDelegate = ((ChildDelegate) target).create();
        String str = (String) extra;
        // The value goes in under the key, and the key is then also recorded as true in the
        // child's map.
        childDelegate.put(str, value);
        ((Map) childDelegate.map).put(str, true);
        return childDelegate;
    }

    /**
     * Sends four ints, a float and an int as one JSON object. A NaN or infinite f makes
     * JSONObject.put throw JSONException, which is logged, and nothing is sent.
     */
    public final void logGeometry(int i, int i2, int i3, int i4, float f, int i5) {
        try {
            ((AdOverlayHolder) target).send(StringTable.StringLookup.decodeString(""), new JSONObject().put(StringTable.StringLookup.decodeString(""), i).put(StringTable.StringLookup.decodeString(""), i2).put(StringTable.StringLookup.decodeString(""), i3).put(StringTable.StringLookup.decodeString(""), i4).put(StringTable.StringLookup.decodeString(""), f).put(StringTable.StringLookup.decodeString(""), i5));
        } catch (JSONException e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
        }
    }

    /**
     * Sends the string as a single field; a JSONException is logged instead of thrown.
     */
    public final void logMessage(String str) {
        try {
            ((AdOverlayHolder) target).send(StringTable.StringLookup.decodeString(""), new JSONObject().put(StringTable.StringLookup.decodeString(""), str));
        } catch (JSONException e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
        }
    }

    /**
     * Only this log method checks target for null; the others cast and call send directly.
     */
    public final void logWithTag(String str) {
        try {
            // If extra is null, JSONObject.put removes that key, so the object is sent with just
            // the str field.
            JSONObject object = new JSONObject().put(StringTable.StringLookup.decodeString(""), str).put(StringTable.StringLookup.decodeString(""), (String) extra);
            AdEventListener2 adEventListener2 = (AdOverlayHolder) target;
            if (adEventListener2 != null) {
                adEventListener2.send(StringTable.StringLookup.decodeString(""), object);
            }
        } catch (JSONException e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
        }
    }

    /**
     * Sends the four ints as one JSON object; a JSONException is logged instead of thrown.
     */
    public final void logRect(int i, int i2, int i3, int i4) {
        try {
            ((AdOverlayHolder) target).send(StringTable.StringLookup.decodeString(""), new JSONObject().put(StringTable.StringLookup.decodeString(""), i).put(StringTable.StringLookup.decodeString(""), i2).put(StringTable.StringLookup.decodeString(""), i3).put(StringTable.StringLookup.decodeString(""), i4));
        } catch (JSONException e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
        }
    }
}

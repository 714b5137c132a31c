package com.bytedance.sdk.openadsdk.core.nativeexpress.a;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.k;
import com.bytedance.sdk.openadsdk.core.model.n;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class b {
    /**
     * Shared by all calls; each call to the size builder either clears it or overwrites it before
     * writing it out.
     */
    private static String a_4 = "";

    public static boolean a(n.a appInfo) {
        // App info is valid only when it is non-null and both b() and e() are non-empty.
        return (appInfo == null || TextUtils.isEmpty(appInfo.b()) || TextUtils.isEmpty(appInfo.e())) ? false : true;
    }

    public static Map<String, String> b(n adModel) {
        List<k> images;
        // A null model or a null or empty image list gives null, not an empty map.
        if (adModel == null || (images = adModel.P()) == null || images.size() <= 0) {
            return null;
        }
        HashMap hashMap = new HashMap();
        for (k imageInfo : images) {
            if (imageInfo != null) {
                // Null entries are skipped, and for duplicate a() keys the later image wins,
                // unlike a(n, String), which returns the first match.
                hashMap.put(imageInfo.a(), imageInfo.g());
            }
        }
        return hashMap;
    }

    public static JSONObject a(float width, float height, boolean flag, n adModel) {
        JSONObject jSONObject = new JSONObject();
        try {
            if (!a(adModel.G())) {
                // Invalid app info clears the cached name so a previous call's name is not reused;
                // valid info always has a non-empty e(), which replaces it below.
                a_4 = "";
            }
            jSONObject.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            JSONObject sizeObject = new JSONObject();
            sizeObject.put(DebugLog.decodeString(""), width);
            sizeObject.put(DebugLog.decodeString(""), height);
            if (flag) {
                sizeObject.put(DebugLog.decodeString(""), true);
            }
            jSONObject.put(DebugLog.decodeString(""), sizeObject);
            // If the nested builder fails it returns null, and org.json's put with a null value
            // leaves this key out.
            jSONObject.put(DebugLog.decodeString(""), a(false, adModel));
            String name;
            String extra;
            if (adModel.G() != null) {
                name = adModel.G().e();
                extra = adModel.G().f();
            } else {
                name = null;
                extra = null;
            }
            if (!TextUtils.isEmpty(name)) {
                a_4 = name;
            } else if (adModel.G() != null && com.bytedance.sdk.component.adexpress.a.b.a.c(adModel.G().b()) != null) {
                a_4 = com.bytedance.sdk.component.adexpress.a.b.a.c(adModel.G().b()).e();
            }
            jSONObject.put(DebugLog.decodeString(""), a_4);
            // A null extra is likewise left out of the object.
            jSONObject.put(DebugLog.decodeString(""), extra);
            return jSONObject;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static JSONObject a(boolean flag, n adModel) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(DebugLog.decodeString(""), adModel.W());
            if (adModel.M() != null) {
                // When M() exists but its a() is empty, the key is written with an empty value;
                // when M() is null the key is left out.
                if (adModel.M() == null || TextUtils.isEmpty(adModel.M().a())) {
                    jSONObject.put(DebugLog.decodeString(""), "");
                } else {
                    jSONObject.put(DebugLog.decodeString(""), adModel.M().a());
                }
            }
            JSONArray jSONArray = new JSONArray();
            if (adModel.P() != null) {
                for (int i = 0; i < adModel.P().size(); i++) {
                    // A null image entry throws here and makes the whole object null, unlike b(n),
                    // which skips null images.
                    k imageInfo = (k) adModel.P().get(i);
                    JSONObject imageObject = new JSONObject();
                    imageObject.put(DebugLog.decodeString(""), imageInfo.c());
                    imageObject.put(DebugLog.decodeString(""), imageInfo.b());
                    imageObject.put(DebugLog.decodeString(""), imageInfo.a());
                    jSONArray.put(imageObject);
                }
            }
            jSONObject.put(DebugLog.decodeString(""), jSONArray);
            jSONObject.put(DebugLog.decodeString(""), adModel.ad());
            jSONObject.put(DebugLog.decodeString(""), adModel.L());
            jSONObject.put(DebugLog.decodeString(""), adModel.g());
            // a(n) returns true for every model, so this value is always true.
            jSONObject.put(DebugLog.decodeString(""), a(adModel));
            jSONObject.put(DebugLog.decodeString(""), adModel.U());
            jSONObject.put(DebugLog.decodeString(""), adModel.V());
            jSONObject.put(DebugLog.decodeString(""), adModel.K());
            // These four values are written only when aa() is non-null; J() and G() below follow
            // the same rule.
            if (adModel.aa() != null) {
                jSONObject.put(DebugLog.decodeString(""), adModel.aa().e());
                jSONObject.put(DebugLog.decodeString(""), adModel.aa().d());
                jSONObject.put(DebugLog.decodeString(""), adModel.aa().f());
                jSONObject.put(DebugLog.decodeString(""), adModel.aa().g());
            }
            if (adModel.J() != null) {
                jSONObject.put(DebugLog.decodeString(""), adModel.J().OJoNCH());
            }
            if (adModel.G() != null) {
                String g = adModel.G().g();
                jSONObject.put(DebugLog.decodeString(""), g);
            }
            return jSONObject;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String a(n adModel, String key) {
        List<k> images;
        if (adModel != null && (images = adModel.P()) != null && images.size() > 0) {
            for (k imageInfo : images) {
                // TextUtils.equals matches null with null, so a null key finds the first image
                // whose a() is null.
                if (imageInfo != null && TextUtils.equals(key, imageInfo.a())) {
                    return imageInfo.g();
                }
            }
        }
        return null;
    }

    public static boolean a(n adModel) {
        // Returns true for every model, including null.
        return true;
    }
}

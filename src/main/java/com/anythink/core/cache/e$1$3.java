/*
 * Handles a placement config request that has no timer or flag, so every outcome reaches the
 * listener. A cancel or an unparseable response produces an error from ErrorCode.getErrorCode, and
 * a load error is passed through as given. A parsed response is timestamped, cached and persisted
 * through e before a(d) is called. Matching load errors also record a timestamp under a key built
 * from the outer callback's values.
 */
package com.anythink.core.cache;

import app.sync2.DebugLog;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.common.config.n;
import com.anythink.core.common.request.h;
import com.anythink.core.common.stats.p;
import com.anythink.core.common.s;

import org.json.JSONException;
import org.json.JSONObject;

final class e$1$3 implements h {


    public final e$1 this$1;


    public e$1$3(e$1 outer) {
        this.this$1 = outer;
    }

    @Override
    public final void onLoadCanceled(int i) {
        // Unlike the flagged variant, a cancel is always reported, here as a built error rather
        // than a config.
        e.a listener = this.this$1.val$c;
        if (listener != null) {
            listener.a(ErrorCode.getErrorCode(DebugLog.decodeString(""),
                    "",
                    DebugLog.decodeString("")));
        }
    }

    @Override
    public final void onLoadError(int i, String message, AdError adError) {
        // Same three-way platform code check as the flagged callback; a match records a timestamp,
        // and a miss goes directly to the listener.
        if (DebugLog.decodeString("").equals(adError.getCode())
                && (DebugLog.decodeString("").equals(adError.getPlatformCode())
                || DebugLog.decodeString("").equals(adError.getPlatformCode())
                || DebugLog.decodeString("").equals(adError.getPlatformCode()))) {
            String blockKey = this.this$1.val$d + this.this$1.val$b + this.this$1.val$e;
            StringBuilder sb = new StringBuilder();
            sb.append(DebugLog.decodeString(""));
            sb.append(adError.getPlatformCode());
            sb.append(DebugLog.decodeString(""));
            sb.append(adError.getPlatformMSG());
            sb.append(DebugLog.decodeString(""));
            sb.toString();


            // Stores the current time under blockKey, which is val$d, val$b and val$e joined in
            // that order.
            p.a(e.a(this.this$1.this$0), DebugLog.decodeString(""), blockKey, System.currentTimeMillis());

            if (n.a().z()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(DebugLog.decodeString(""));
                sb2.append(DebugLog.decodeString(""));
                sb2.append(this.this$1.val$d);
                sb2.append(DebugLog.decodeString(""));
                sb2.append(this.this$1.val$e);
                sb2.append(DebugLog.decodeString(""));
                sb2.append(this.this$1.val$b);
                sb2.append(DebugLog.decodeString(""));
                sb2.toString();
            }

        }

        // Reached for every error, matched or not, and the listener receives the original AdError
        // unchanged.
        e.a listener = this.this$1.val$c;
        if (listener != null) {
            listener.a(adError);
        }

    }

    @Override
    public final void onLoadFinish(int i, Object result) {
        String response = (String) result;
        try {
            JSONObject json = new JSONObject(response);
            // Stamps the response with the current time; on a JSONException the unmodified string
            // is kept and handed to d.b.
            json.put(DebugLog.decodeString(""), System.currentTimeMillis());
            response = json.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        d fromJson = d.b(response);
        if (fromJson != null) {
            // The raw JSON is persisted only when Y() is 1; otherwise an empty string is passed,
            // which a(String) later treats as nothing stored.
            this.this$1.this$0.a(e.a(this.this$1.this$0), this.this$1.val$b, fromJson,
                    fromJson.Y() != 1 ? "" : response);

            e.a(e.a(this.this$1.this$0), fromJson);

            if (fromJson.M() == 1) {
                s.a().a(e.a(this.this$1.this$0), this.this$1.val$b);
            }

            e.a listener = this.this$1.val$c;
            if (listener != null) {
                listener.a(fromJson);
                return;
            }
            return;
        }
        // Reached when d.b could not build a config; the listener gets an error from ErrorCode
        // instead of a config.
        e.a errorListener = this.this$1.val$c;
        if (errorListener != null) {
            errorListener.a(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
        }
    }

    @Override
    public final void onLoadStart(int i) {
    }

}

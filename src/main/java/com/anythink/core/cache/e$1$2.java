/*
 * Handles the result of a placement config request that runs alongside a CountDownTimer and a
 * shared one-element boolean flag. On success the response is stamped with the current time,
 * parsed into d, stored in e's cache and persisted, and the listener then gets b(d) when the flag
 * is set or a(d) when it is clear. Cancel and error reach the listener only while the flag is
 * still false, so once it is set those outcomes are silent. Both error and finish also hand a
 * follow-up object built from this callback to n.a().a.
 */
package com.anythink.core.cache;

import app.sync2.DebugLog;

import android.os.CountDownTimer;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.common.config.n;
import com.anythink.core.common.request.h;
import com.anythink.core.common.stats.p;
import com.anythink.core.common.s;

import org.json.JSONException;
import org.json.JSONObject;

final class e$1$2 implements h {


    public final CountDownTimer val$a;
    /**
     * One-element array so the flag can be shared with other code holding the same array; only
     * index 0 is ever read here.
     */
    public final boolean[] val$b;
    public final e$1 this$1;


    public e$1$2(e$1 outer, CountDownTimer timer, boolean[] timedOut) {
        this.this$1 = outer;
        this.val$a = timer;
        this.val$b = timedOut;
    }

    @Override
    public final void onLoadCanceled(int i) {
        // A cancel is forwarded only while the flag is clear; after it is set the listener hears
        // nothing from this path.
        if (!this.val$b[0]) {
            e.a listener = this.this$1.val$c;
            if (listener != null) {
                listener.a(this.this$1.val$a);
            }
        }
    }

    @Override
    public final void onLoadError(int i, String message, AdError adError) {
        // Only an error whose code and platform code both match these values records a timestamp
        // under blockKey through p.a; any other error skips straight to the follow-up task and the
        // listener.
        if (DebugLog.decodeString("").equals(adError.getCode())
                && (DebugLog.decodeString("").equals(adError.getPlatformCode())
                || DebugLog.decodeString("").equals(adError.getPlatformCode())
                || DebugLog.decodeString("").equals(adError.getPlatformCode()))) {
            // The key joins three of the outer callback's values in this fixed order, so anything
            // reading this timestamp must build it the same way.
            String blockKey = this.this$1.val$d + this.this$1.val$b + this.this$1.val$e;
            StringBuilder sb = new StringBuilder();
            sb.append(DebugLog.decodeString(""));
            sb.append(adError.getPlatformCode());
            sb.append(DebugLog.decodeString(""));
            sb.append(adError.getPlatformMSG());
            sb.append(DebugLog.decodeString(""));

            p.a(e.a(this.this$1.this$0), DebugLog.decodeString(""), blockKey, System.currentTimeMillis());
        }

        n.a().a(new e$1$2$2(this));
        if (!this.val$b[0]) {
            e.a listener = this.this$1.val$c;
            if (listener != null) {
                listener.a(this.this$1.val$a);
            }
        }
    }

    @Override
    public final void onLoadFinish(int i, Object result) {
        String response = (String) result;
        try {
            JSONObject json = new JSONObject(response);
            // Adds the current time to the parsed JSON; if the response is not valid JSON, the
            // original string is kept and parsed as is by d.b below.
            json.put(DebugLog.decodeString(""), System.currentTimeMillis());
            response = json.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        d fromJson = d.b(response);
        if (fromJson != null) {
            // The raw response is passed for persistence only when Y() is 1; otherwise an empty
            // string is stored, and e.a skips persisting entirely when the config's g() is 1.
            this.this$1.this$0.a(e.a(this.this$1.this$0), this.this$1.val$b, fromJson,
                    fromJson.Y() != 1 ? "" : response);

            e.a(e.a(this.this$1.this$0), fromJson);

            // M() equal to 1 additionally notifies s.a() for this placement id; any other value
            // skips the call.
            if (fromJson.M() == 1) {
                s.a().a(e.a(this.this$1.this$0), this.this$1.val$b);
            }
        }
        n.a().a(new e$1$2$1(this));

        // With the flag set, a parsed config goes to b(d) and a parse failure reports nothing;
        // with it clear, a(d) or an error code is sent instead.
        if (this.val$b[0]) {
            e.a listener = this.this$1.val$c;
            if (listener != null && fromJson != null) {
                listener.b(fromJson);
                return;
            }
            return;
        }
        if (fromJson != null) {
            e.a loadedListener = this.this$1.val$c;
            if (loadedListener != null) {
                loadedListener.a(fromJson);
                return;
            }
            return;
        }
        e.a errorListener = this.this$1.val$c;
        if (errorListener != null) {
            errorListener.a(ErrorCode.getErrorCode(DebugLog.decodeString(""),
                    "", DebugLog.decodeString("")));
        }

    }

    @Override
    public final void onLoadStart(int i) {
    }

}

/*
 * Accepts one action only when its string extra equals one of two known values. It then posts a
 * TriggerTask to the main looper to run one second later. Repeats arriving within two seconds of
 * the last accepted one are dropped, using the timestamp held in lastTriggerTime.
 */
package app.broadcast;

import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class DelayedTriggerReceiver extends BroadcastReceiver {

    public long lastTriggerTime = 0L;

    // Intent extra key and the two values that trigger the task
    public static final String extraKey = DebugLog.decodeString("");
    public static final String secondValue = DebugLog.decodeString("");
    public static final String firstValue = DebugLog.decodeString("");

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent yields a null action, which fails the areEqual check, so the intent is
        // never dereferenced.
        String action = intent != null ? intent.getAction() : null;

        if (!Intrinsics.areEqual(action, DebugLog.decodeString(""))) return;

        String extra = intent.getStringExtra(extraKey);

        String validValue = null;
        if (extra != null) {
            if (Intrinsics.areEqual(extra, firstValue) || Intrinsics.areEqual(extra, secondValue)) {
                validValue = extra;
            }
        }

        if (validValue != null) {
            // With the initial 0 the first broadcast always passes. If the last one was accepted
            // at 10,000 ms, one at 11,500 is dropped (1,500 is not over 2,000) and one at 12,001
            // is accepted. Math.abs keeps a clock set backwards from blocking forever.
            boolean shouldTrigger = Math.abs(System.currentTimeMillis() - lastTriggerTime) > 2000;

            if (shouldTrigger) {
                // The timestamp is taken when the broadcast is accepted, not when the task runs a
                // second later.
                lastTriggerTime = System.currentTimeMillis();

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new TriggerTask(), 1000);
            }
        }
    }
}

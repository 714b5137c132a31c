/*
 * Drives the on-screen countdown for a template built by TemplateBinder. Each tick stores the
 * remaining whole seconds on the binder, formats them according to the device language, writes the
 * result into the given TextView, and adds one to the binder's elapsed counter. When the timer
 * finishes, the listener hands its params map back to the binder's notifyClose. The binder reads
 * remainingSeconds again when it resumes a paused timer, so this listener is the only writer of
 * that value during a countdown.
 */
package com.anythink.expressad.video.dynview.layout;

import app.sync2.DebugLog;

import android.support.v4.media.session.ApiKey;
import android.support.v4.media.session.CacheDir;
import android.widget.TextView;

import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.expressad.video.dynview.util.timer.CountDownCallback;

import java.util.Map;

/**
 * Timer callback that holds the binder whose counters it updates, the view it writes into, and the
 * params map that onFinish passes back.
 */
final class CountdownListener implements CountDownCallback {
    public final TemplateBinder outer;
    public final TextView textView;
    public final Map params;

    /**
     * Called once per timer tick with the time still left in milliseconds.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates to whole seconds, so 4999 ms becomes 4 and 1000 ms becomes 1.
        // Storing the value on the binder lets its pause and resume logic restart from this point.
        outer.setRemainingSeconds((int) (millisUntilFinished / 1000L));
        long seconds = outer.getRemainingSeconds();
        String language = DeviceInfo.getLanguage(textView.getContext());
        // The countdown text depends on the device language.
        String text;
        // The first language prefix that matches picks the format. Inside the first group, two
        // substring checks choose between the two concat calls.
        if (language.startsWith(DebugLog.decodeString(""))) {
            if (!language.contains(DebugLog.decodeString("")) && !language.contains(DebugLog.decodeString(""))) {
                text = CacheDir.concat("", new StringBuilder().append(seconds));
            } else {
                text = CacheDir.concat("", new StringBuilder().append(seconds));
            }
        } else if (language.startsWith(DebugLog.decodeString(""))) {
            text = CacheDir.concat("", new StringBuilder().append(seconds));
        } else if (language.startsWith(DebugLog.decodeString(""))) {
            text = ApiKey.join(new StringBuilder(DebugLog.decodeString("")), seconds, "");
        } else if (language.startsWith(DebugLog.decodeString(""))) {
            text = CacheDir.concat("", new StringBuilder().append(seconds));
        } else if (language.startsWith(DebugLog.decodeString(""))) {
            text = ApiKey.join(new StringBuilder(DebugLog.decodeString("")), seconds, "");
        } else if (language.startsWith(DebugLog.decodeString(""))) {
            text = ApiKey.join(new StringBuilder(DebugLog.decodeString("")), seconds, "");
        } else if (language.startsWith(DebugLog.decodeString(""))) {
            text = ApiKey.join(new StringBuilder(DebugLog.decodeString("")), seconds, "");
        } else {
            // Used when no listed prefix matches the language.
            text = ApiKey.join(new StringBuilder(DebugLog.decodeString("")), seconds, "");
        }

        textView.setText(text);
        // Adds one per onTick call, so this counts ticks rather than milliseconds.
        outer.setElapsedTime(outer.getElapsedTime() + 1L);
    }

    @Override
    public final void onFinish() {
        // notifyClose reports a close only when params holds a CampaignCallback, and then releases
        // the binder's timer and cached bitmaps.
        outer.notifyClose(params);
    }

    /**
     * All three references are stored as given and never replaced, so one listener always writes
     * to the same view and binder.
     */
    public CountdownListener(TemplateBinder outer, TextView textView, Map params) {
        this.outer = outer;
        this.textView = textView;
        this.params = params;
    }
}

/*
 * Measures the time from a stored timestamp to a click on one tracked view and reports it, with a
 * stored signal, to an AdSignalsManager as a parameter map. onClick acts only when the clicked
 * view is the one held in trackedView. reset then clears the signal and timestamp, makes that view
 * unclickable and removes this listener, so a tracked view reports at most one click until
 * tracking is set up again.
 */
package app.ads4;

import android.view.View;

import app.sync2.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ClickTracker implements View.OnClickListener {

    public final AdSignalsManager eventSink;
    public Long clickTimestamp = null;
    public final GIPQB.OJoNCH_2 clock;
    public ResponseHandler2 clickLogger = null;
    public MessageListener viewabilityTracker = null;
    /**
     * Weak, so the tracker does not keep the view alive. If the reference has been cleared, reset
     * leaves this field unchanged.
     */
    public WeakReference trackedView = null;
    public String clickSignal = null;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WeakReference weakReference = this.trackedView;
        if (weakReference != null) {
            if (weakReference.get() == view) {
                // Both values must be set for a report. If either is missing, control still
                // reaches reset below, so the listener is detached without sending anything.
                if (this.clickSignal != null && this.clickTimestamp != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(StringDecoder.DebugLog.decodeString(""), this.clickSignal);
                    // Elapsed time is clock.FNpy() minus clickTimestamp; for example, a stamp of
                    // 1000 and a clock reading of 1750 gives the string "750".
                    hashMap.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(this.clock.FNpy() - this.clickTimestamp.longValue()));
                    hashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                    StringDecoder.DebugLog.decodeString("");
                    this.eventSink.updateParams(hashMap);
                }
                reset();
            }
        }
    }

    /**
     * Signal and timestamp are cleared even when there is no view. The view is detached, and
     * trackedView set to null, only if the weak reference still holds it.
     */
    public final void reset() {
        this.clickSignal = null;
        this.clickTimestamp = null;
        WeakReference weakReference = this.trackedView;
        if (weakReference == null) {
            return;
        }
        View view = (View) weakReference.get();
        if (view == null) {
            return;
        }
        view.setClickable(false);
        view.setOnClickListener(null);
        this.trackedView = null;
    }

    public ClickTracker(AdSignalsManager eventSink, GIPQB.OJoNCH_2 clock) {
        this.eventSink = eventSink;
        this.clock = clock;
    }
}

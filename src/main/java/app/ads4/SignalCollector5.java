/*
 * Contract for collecting signal strings from a context, view and optional activity, and for
 * feeding in views and touch events.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface SignalCollector5 {
    @Deprecated
    void recordEvent(int i, int i2, int i3);
    void registerView(View view);
    String collectSignals(Context context, String string, View view);
    String collectSignalsWithActivity(Context context, String string, View view, Activity activity);
    String collectWithView(Context context, View view, Activity activity);
    String getSignal(Context context);
    void onTouchEvent(MotionEvent motionEvent);
}

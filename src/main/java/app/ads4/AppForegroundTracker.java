/*
 * Keeps a single process-wide foreground flag that Activity lifecycle callbacks drive.
 * onActivityStopped derives the flag from the process importance and from whether any active
 * session's view has window focus, while onActivityStarted clears it. Both go through
 * setForeground, which acts only when the value actually changes. While registered is true, a
 * change pushes the new state into every registered web view through JsBridge and, if a listener
 * is set, starts or stops the ViewVisitor periodic tick.
 */
package app.ads4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    @SuppressLint({"StaticFieldLeak"})
    public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();
    public VolumeState listener;
    /**
     * Gates all side effects of setForeground: while false, flag changes are stored but web views
     * and ViewVisitor are left alone.
     */
    public boolean registered;
    public boolean foreground;

    public final void setForeground(boolean z) {
        // Repeated calls with the same value return at once, so web views are notified only on
        // transitions.
        if (this.foreground != z) {
            this.foreground = z;
            if (this.registered) {
                updateWebViews();
                if (this.listener != null) {
                    // A false flag starts the ViewVisitor tick and a true flag cancels it,
                    // removing the pending tickRunnable and dropping the handler reference; both
                    // happen only when a listener is set.
                    if (!z) {
                        ViewVisitor.start();
                    } else {
                        // Stop the pending periodic callback
                        Handler handler = ViewVisitor.handler;
                        if (handler != null) {
                            handler.removeCallbacks(ViewVisitor.tickRunnable);
                            ViewVisitor.handler = null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        setForeground(false);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        boolean z;
        // getMyMemoryState fills this object with the current process's importance; 100 is
        // RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        int i = runningAppProcessInfo.importance;
        Iterator it = Collections.unmodifiableCollection(WebViewRegistry.INSTANCE.activeViews).iterator();
        while (true) {
            // z becomes false at the first session that is started, not destroyed and whose
            // still-present view has window focus; with no such session it stays true.
            z = true;
            if (it.hasNext()) {
                WebAdSession vb = (WebAdSession) it.next();
                if (vb.started && !vb.destroyed) {
                    View view = (View) vb.viewRef.get();
                    if (view != null && view.hasWindowFocus()) {
                        z = false;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        // Example: importance 100 gives false whatever the views; importance 200 with no focused
        // view gives true, and with a focused view false.
        setForeground(i != 100 && z);
    }

    public final void updateWebViews() {
        String str;
        boolean z = this.foreground;
        WebViewRegistry webViewRegistry = WebViewRegistry.INSTANCE;
        for (Object session : Collections.unmodifiableCollection(webViewRegistry.webViews)) {
            WebAdSession vb = (WebAdSession) session;
            ViewTracker tracker = vb.viewTracker;
            // A session counts only while its tracker still returns a view; cleared references are
            // skipped, not removed.
            boolean z2 = tracker.viewRef.get() != null;
            if (z2) {
                // The flag read once at the top picks which of two looked-up arguments goes to the
                // JavaScript call, so every view gets the same value in one pass.
                if (true != z) {
                    str = StringTable.StringLookup.decodeString("");
                } else {
                    str = StringTable.StringLookup.decodeString("");
                }
                JsBridge.callJs(tracker.getView(), StringTable.StringLookup.decodeString(""), new Object[]{str});
            }
        }
    }
}

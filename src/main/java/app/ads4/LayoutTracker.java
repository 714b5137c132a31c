/*
 * Records a FrameLayout through a ViewWeakReference so the tracker does not keep the view alive.
 * It also keeps the view class's canonical name, which is null for anonymous classes, a listener,
 * and a decoded label.
 */
package app.ads4;

import android.widget.FrameLayout;

public final class LayoutTracker {
    public final ViewWeakReference viewReference;
    public final String viewClassName;
    public final LayoutListener listener;
    public final String label;

    public LayoutTracker(FrameLayout view, LayoutListener listener) {
        this.viewReference = new ViewWeakReference(view);
        Class<?> cls = view.getClass();
        this.viewClassName = cls.getCanonicalName();
        this.listener = listener;
        this.label = StringDecoder.DebugLog.decodeString("");
    }
}

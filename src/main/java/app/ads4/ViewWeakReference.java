/*
 * WeakReference to a View, so holding it does not stop the view from being garbage-collected.
 */
package app.ads4;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakReference extends WeakReference {
    public ViewWeakReference(View referent) {
        super(referent);
    }
}

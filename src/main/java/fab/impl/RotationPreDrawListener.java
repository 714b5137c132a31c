/*
 * Pre-draw hook that watches the view's rotation and tells the Kpw_2 instance when it changes.
 */
package fab.impl;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.Kpw_2;

public final class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final Kpw_2 impl;

    public RotationPreDrawListener(Kpw_2 impl) {
        this.impl = impl;
    }

    @Override
    public final boolean onPreDraw() {
        float currentRotation = impl.Locs.getRotation();
        // The cached dq8R is updated before FKW3iJB runs, so each rotation change triggers one
        // call and frames with an unchanged rotation skip it.
        if (impl.dq8R != currentRotation) {
            impl.dq8R = currentRotation;
            impl.FKW3iJB();
        }
        // Returning true lets the draw go ahead.
        return true;
    }
}

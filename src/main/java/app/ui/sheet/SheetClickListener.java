/*
 * Callback that, when performed on a view, calls goabv on the bottom sheet behaviour with the
 * state fixed at construction.
 */
package app.ui.sheet;

import app.swipe.SwipeDismissCallback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetClickListener implements SwipeDismissCallback {
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view) {
        behavior.goabv(state);
        // Always reports the action as handled.
        return true;
    }
}

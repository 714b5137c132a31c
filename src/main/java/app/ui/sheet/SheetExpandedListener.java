/*
 * Listener holding a bottom sheet behaviour and an expanded flag; the class itself defines no
 * methods that use them.
 */
package app.ui.sheet;

import app.views.ViewCallbacks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetExpandedListener implements ViewCallbacks.Listener {
    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public SheetExpandedListener(BottomSheetBehavior bottomSheetBehavior, boolean expanded) {
        this.behavior = bottomSheetBehavior;
        this.expanded = expanded;
    }
}

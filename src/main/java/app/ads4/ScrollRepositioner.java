/*
 * Keeps an overlay window lined up with an anchor view while the view scrolls. On each scroll
 * change it reads the anchor's visible on-screen rectangle and sets the overlay's layout y from
 * the anchor's bottom or top edge minus a fixed offset. It then passes the updated params to the
 * window manager.
 */
package app.ads4;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public final class ScrollRepositioner implements ViewTreeObserver.OnScrollChangedListener {
    public final View anchorView;
    public final AdOverlayHolder overlayHolder;
    public final String anchorEdge;
    public final WindowManager.LayoutParams layoutParams;
    public final int offset;
    public final WindowManager windowManager;

    public ScrollRepositioner(View view,
                              AdOverlayHolder adOverlayHolder,
                              String string,
                              WindowManager.LayoutParams layoutParams,
                              int n,
                              WindowManager windowManager) {
        this.anchorView = view;
        this.overlayHolder = adOverlayHolder;
        this.anchorEdge = string;
        this.layoutParams = layoutParams;
        this.offset = n;
        this.windowManager = windowManager;
    }

    @Override
    public final void onScrollChanged() {
        View view = this.anchorView;
        AdOverlayHolder holder = this.overlayHolder;
        String edge = this.anchorEdge;
        WindowManager.LayoutParams params = this.layoutParams;
        int yOffset = this.offset;
        ViewManager wm = this.windowManager;
        Rect rect = new Rect();
        // Nothing moves while the anchor is entirely off screen, because getGlobalVisibleRect then
        // returns false.
        if (!view.getGlobalVisibleRect(rect)) {
            return;
        }
        // Without a window token the overlay is not attached, and updateViewLayout would throw for
        // an unattached view, so the update is skipped.
        if (holder.getOverlayView().getWindowToken() == null) {
            return;
        }
        // Two edge values select the anchor's bottom; any other value, null included, uses its
        // top. For example, with rect.bottom 800 and offset 50, y becomes 750.
        if (StringTable.StringLookup.decodeString(
                "kg=="
        ).equals(edge) || StringTable.StringLookup.decodeString("kw==")
                .equals(edge)) {
            params.y = rect.bottom - yOffset;
        } else {
            params.y = rect.top - yOffset;
        }
        // The same params object is changed in place on every call, so only its latest y counts.
        wm.updateViewLayout(holder.getOverlayView(),
                params);
    }
}

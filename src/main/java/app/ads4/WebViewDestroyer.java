/*
 * Tears down an overlay ad view when its event fires: it hides the view, detaches it from the
 * window manager when attached, destroys it, and removes the holder's scroll listener from the
 * anchor view's tree observer.
 */
package app.ads4;

import android.view.View;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Map;

public final class WebViewDestroyer implements EventHandler {
    public final View anchorView;
    public final WindowManager windowManager;
    public final WebViewHolder holder;

    public WebViewDestroyer(FrameLayout anchorView, WindowManager windowManager, WebViewHolder holder) {
        this.holder = holder;
        this.windowManager = windowManager;
        this.anchorView = anchorView;
    }

    @Override
    public final void destroyAd(Object obj, Map map) {
        WebViewHolder holder = this.holder;
        ViewManager viewManager = this.windowManager;
        View view = this.anchorView;
        // The event object must be an AdOverlayHolder.
        AdOverlayHolder overlay = (AdOverlayHolder) obj;
        holder.getClass();
        AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
        // 8 is View.GONE, so the view is hidden before it is removed and destroyed.
        overlay.getView().setVisibility(8);
        // A null window token means the view is not attached, so removeView is only called while
        // it is still in a window.
        if (overlay.getView().getWindowToken() != null) {
            viewManager.removeView(overlay.getView());
        }
        overlay.destroy();
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A tree observer that is no longer alive throws on changes, so the listener is removed
        // only from a live one.
        if (holder.scrollListener != null && viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnScrollChangedListener(holder.scrollListener);
        }
    }
}

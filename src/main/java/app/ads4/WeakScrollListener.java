/*
 * Scroll listener wrapper that passes scroll events on to a listener it holds only weakly. Once
 * that listener has been collected, the next scroll event unregisters the wrapper from the view's
 * observer, so the wrapper stops holding a registration for a listener that is gone.
 */
package app.ads4;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends NoteListFragment implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * A weak reference, so registering this wrapper does not keep the wrapped listener alive.
     */
    public final WeakReference listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        super(view);
        this.listenerRef = new WeakReference<>(onScrollChangedListener);
    }

    /**
     * Must be given the same observer that addListener used, or the registration stays in place.
     */
    public final void removeListener(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.removeOnScrollChangedListener(this);
    }

    // Unregisters itself once the wrapped listener has been collected.
    @Override
    public final void onScrollChanged() {
        ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = (ViewTreeObserver.OnScrollChangedListener) this.listenerRef.get();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged();
            return;
        }
        // When no observer is available, the wrapper stays registered and simply does nothing on
        // each event.
        ViewTreeObserver observer = getObserver();
        if (observer != null) {
            removeListener(observer);
        }
    }

    public final void addListener(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnScrollChangedListener(this);
    }
}

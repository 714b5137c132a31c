/*
 * Coordinates nested scrolling between a view and its ancestors, keeping one accepted ancestor per
 * scroll type: slot 0 for touch and slot 1 for non-touch. startNestedScroll walks up the parent
 * chain to find and store an ancestor that accepts. The dispatch methods forward pre-scroll,
 * scroll and fling distances to that stored ancestor, and stopNestedScroll notifies it and clears
 * the slot. Dispatches do nothing unless nestedScrollEnabled is set, so callers enable it and
 * start a scroll before dispatching. ClientEvent ancestors receive typed callbacks; other
 * ancestors are reached through ViewParentCompat.Impl for touch scrolling only.
 */
package app.ui.insets;

import android.view.View;
import android.view.ViewParent;

import java.util.Objects;

import static app.sync2.StringDecoder.decodeString;

public final class NestedScrollHelper {

    /**
     * Ancestor that accepted the current touch scroll; null while none is active.
     */
    public ViewParent nestedScrollParentTouch;

    /**
     * Ancestor that accepted the current non-touch scroll; null while none is active.
     */
    public ViewParent nestedScrollParentNonTouch;

    /**
     * Switch checked by every dispatch method and by the ancestor search; while false they return
     * false.
     */
    public boolean nestedScrollEnabled;

    public final View view;
    /**
     * Scratch array allocated on first need and reused whenever a caller passes no consumed array,
     * so repeated dispatches do not allocate.
     */
    public int[] tempNestedScrollConsumed;

    public NestedScrollHelper(View view) {
        this.view = view;
    }

    // type 0 is touch scrolling, type 1 is non-touch scrolling
    public ViewParent getParentForType(int type) {
        switch (type) {
            case 0:
                return nestedScrollParentTouch;
            case 1:
                return nestedScrollParentNonTouch;
            default:
                return null;
        }
    }

    public boolean startNestedScroll(int axes, int type) {
        // An ancestor already accepted for this type, so the scroll counts as started without
        // searching again, even when nesting is now disabled.
        if (getParentForType(type) != null) {
            return true;
        }
        if (nestedScrollEnabled) {
            ViewParent parent = view.getParent();
            View child = view;
            // child tracks the View directly below the current parent on the path up from view, so
            // each ancestor learns which of its children contains the scrolling view.
            while (parent != null) {
                int apiLevel = ViewParentCompat.apiLevel;
                final boolean isClientEvent = parent instanceof ClientEvent;
                boolean result;
                if (isClientEvent) {
                    result = ((ClientEvent) parent).onStartNestedScroll(child, view, axes, type);
                } else if (type == 0) {
                    // A parent lacking the platform callback throws AbstractMethodError, which is
                    // treated as a refusal.
                    try {
                        result = ViewParentCompat.Impl.onStartNestedScroll(parent, child, view, axes);
                    } catch (AbstractMethodError e) {
                        // the parent does not implement the nested scrolling callback
                        decodeString("");
                        Objects.toString(parent);
                        decodeString("");
                        result = false;
                    }
                } else {
                    // Non-touch scrolling can only be accepted by ClientEvent parents.
                    result = false;
                }
                if (result) {
                    // If it returns true, we know we can call onNestedScrollAccepted
                    if (type == 0) {
                        // Only types 0 and 1 are stored; an ancestor accepting any other type is
                        // notified but not remembered, so later dispatches for that type find no
                        // parent.
                        nestedScrollParentTouch = parent;
                    } else if (type == 1) {
                        nestedScrollParentNonTouch = parent;
                    }
                    // Call up to the parent
                    if (isClientEvent) {
                        ((ClientEvent) parent).onNestedScrollAccepted(child, view, axes, type);
                    } else if (type == 0) {
                        try {
                            ViewParentCompat.Impl.onNestedScrollAccepted(parent, child, view, axes);
                        } catch (AbstractMethodError e) {
                            decodeString("");
                            Objects.toString(parent);
                            decodeString("");
                        }
                    }
                    return true;
                }
                // A parent that is not a View leaves child unchanged while the walk continues to
                // its own parent.
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        // Reached when no ancestor accepted or nesting is disabled.
        return false;
    }

    /**
     * Does nothing when no ancestor is stored for type; otherwise it notifies that ancestor and
     * clears the slot, so the next start searches again.
     */
    public void stopNestedScroll(int type) {
        ViewParent parent = getParentForType(type);
        if (parent != null) {
            int apiLevel = ViewParentCompat.apiLevel;
            if (parent instanceof ClientEvent) {
                ((ClientEvent) parent).onStopNestedScroll(type, view);
            } else if (type == 0) {
                try {
                    ViewParentCompat.Impl.onStopNestedScroll(parent, view);
                } catch (AbstractMethodError e) {
                    decodeString("");
                    Objects.toString(parent);
                    decodeString("");
                }
            }
            if (type != 0) {
                if (type == 1) {
                    nestedScrollParentNonTouch = null;
                }
            } else {
                nestedScrollParentTouch = null;
            }
        }
    }

    /**
     * Offers the stored parent the chance to consume dx and dy before the view scrolls, and
     * returns true when the parent consumed anything on either axis. consumed receives the
     * parent's share, and offsetInWindow receives how far the view moved in its window during the
     * call.
     */
    public boolean dispatchNestedPreScroll(int dx, int dy, int type,
        int[] consumed, int[] offsetInWindow) {
        if (nestedScrollEnabled) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }

            // With no movement the parent is not called and a zero offset is reported.
            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                if (consumed == null) {
                    if (tempNestedScrollConsumed == null) {
                        tempNestedScrollConsumed = new int[2];
                    }
                    consumed = tempNestedScrollConsumed;
                }
                // Zeroed before the call so that only the parent's writes count toward the result.
                consumed[0] = 0;
                consumed[1] = 0;

                int apiLevel = ViewParentCompat.apiLevel;
                if (parent instanceof ClientEvent) {
                    ((ClientEvent) parent).onNestedPreScroll(view, dx, dy, consumed, type);
                } else if (type == 0) {
                    try {
                        ViewParentCompat.Impl.onNestedPreScroll(parent, view, dx, dy, consumed);
                    } catch (AbstractMethodError e) {
                        decodeString("");
                        Objects.toString(parent);
                        decodeString("");
                    }
                }

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    // The offset is the change in window position across the parent's call: a view
                    // at y 100 that ends at y 80 gives offsetInWindow[1] = -20.
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                return consumed[0] != 0 || consumed[1] != 0;

            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Reports consumed and unconsumed distances to the stored parent. Returns true whenever a
     * parent exists and any of the four distances is non-zero, whether or not the parent used
     * them.
     */
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
        int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (nestedScrollEnabled) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }

            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // Only the scratch array is zeroed; a caller-supplied consumed array is added to
                // as given.
                if (consumed == null) {
                    if (tempNestedScrollConsumed == null) {
                        tempNestedScrollConsumed = new int[2];
                    }
                    consumed = tempNestedScrollConsumed;
                    consumed[0] = 0;
                    consumed[1] = 0;
                }

                int apiLevel = ViewParentCompat.apiLevel;
                // NestedScrollConsumer parents write the unconsumed distance they actually used
                // into consumed.
                if (parent instanceof NestedScrollConsumer) {
                    ((NestedScrollConsumer) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed,
                            dyUnconsumed, type, consumed);
                } else {
                    // Other parents cannot report usage, so all unconsumed distance counts as
                    // consumed: dyUnconsumed 30 raises consumed[1] by 30.
                    consumed[0] += dxUnconsumed;
                    consumed[1] += dyUnconsumed;
                    if (parent instanceof ClientEvent) {
                        ((ClientEvent) parent).onNestedScroll(view, dxConsumed, dyConsumed,
                                dxUnconsumed, dyUnconsumed, type);
                    } else if (type == 0) {
                        try {
                            ViewParentCompat.Impl.onNestedScroll(parent, view, dxConsumed, dyConsumed,
                                    dxUnconsumed, dyUnconsumed);
                        } catch (AbstractMethodError e) {
                            decodeString("");
                            Objects.toString(parent);
                            decodeString("");
                        }
                    }
                }

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Vertical-only shortcut with zero horizontal distances and no window-offset tracking.
     */
    public void dispatchNestedScrollOffset(int dyConsumed, int dyUnconsumed, int type,
        int[] consumed) {
        dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null, type, consumed);
    }

    /**
     * Fling dispatch uses only the touch parent. Returns that parent's answer, or false when none
     * is stored or the parent lacks the callback.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (nestedScrollEnabled) {
            final ViewParent parent = getParentForType(0);
            if (parent != null) {
                int apiLevel = ViewParentCompat.apiLevel;
                try {
                    return ViewParentCompat.Impl.onNestedFling(parent, view, velocityX, velocityY,
                        consumed);
                } catch (AbstractMethodError e) {
                    decodeString("");
                    Objects.toString(parent);
                    decodeString("");
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Lets the touch parent claim a fling first. Returns its answer, or false when none is stored
     * or the callback is missing.
     */
    public boolean onNestedPreFling(float velocityX, float velocityY) {
        if (nestedScrollEnabled) {
            final ViewParent parent = getParentForType(0);
            if (parent != null) {
                int apiLevel = ViewParentCompat.apiLevel;
                try {
                    return ViewParentCompat.Impl.onNestedPreFling(parent, view, velocityX, velocityY);
                } catch (AbstractMethodError e) {
                    decodeString("");
                    Objects.toString(parent);
                    decodeString("");
                }
            }
            return false;
        }
        return false;
    }
}

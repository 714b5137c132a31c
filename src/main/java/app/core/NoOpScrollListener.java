/*
 * Scroll change listener for NestedScrollView whose callback ignores every position it receives
 * and does nothing.
 */
package app.core;

import androidx.core.widget.NestedScrollView;

public final class NoOpScrollListener implements NestedScrollView.OnScrollChangeListener {

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

}

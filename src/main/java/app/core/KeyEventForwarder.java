/*
 * Adapts an activity to ActivityHandler.KeyHandler by passing each key event to its
 * dispatchKeyEvent and returning that handled result.
 */
package app.core;

import android.view.KeyEvent;

import app.ui.insets.ActivityHandler;

public final class KeyEventForwarder implements ActivityHandler.KeyHandler {

    public final KeyDispatcher delegate;

    public KeyEventForwarder(final androidx.appcompat.app.ufoLg_2 activity) {
        delegate = activity;
    }

    @Override
    public final boolean onKeyEvent(final KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }
}

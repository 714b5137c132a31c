/*
 * Forwards pause, resume and destroy events to the delegate held by a SafeLockChecker, logging
 * failures instead of passing them on. Each delegate call wraps any Throwable in a
 * WrappedException, which the outer catch turns into a warning log, so no exception reaches the
 * caller. On resume the delegate is resumed first and then, only for a non-null context, given
 * that context inside a BinderWrapper.
 */
package app.ads4;

import android.content.Context;

public final class LifecycleCallbacks implements ContextLifecycleListener {
    public final SafeLockChecker helper;

    @Override
    public final void onPause(Context context) {
        try {
            SafeLockChecker safeLockChecker = this.helper;
            try {
                safeLockChecker.delegate.pause();
            } catch (Throwable e) {
                // Wrapping funnels every Throwable, Errors included, into the one WrappedException
                // catch below.
                throw new WrappedException(e);
            }
        } catch (WrappedException e4) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e4);
        }
    }

    @Override
    public final void onResume(Context context) {
        try {
            SafeLockChecker safeLockChecker = this.helper;
            try {
                safeLockChecker.delegate.resume();
            } catch (Throwable e) {
                throw new WrappedException(e);
            }
            // A null context skips the attach step; the resume has already run by this point.
            if (context == null) {
                return;
            }
            SafeLockChecker safeLockChecker2 = this.helper;
            try {
                // This attach step is reached only if resume succeeded, because a resume failure
                // jumps straight to the outer catch.
                safeLockChecker2.delegate.attachContext(new AdRequestTypes.BinderWrapper<>(context));
            } catch (Throwable e2) {
                throw new WrappedException(e2);
            }
        } catch (WrappedException e7) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e7);
        }
    }

    @Override
    public final void onDestroy(Context context) {
        try {
            SafeLockChecker safeLockChecker = this.helper;
            try {
                safeLockChecker.delegate.destroy();
            } catch (Throwable e) {
                throw new WrappedException(e);
            }
        } catch (WrappedException e4) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e4);
        }
    }

    public LifecycleCallbacks(SafeLockChecker safeLockChecker) {
        this.helper = safeLockChecker;
    }
}

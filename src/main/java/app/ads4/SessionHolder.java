/*
 * Wraps an optional media LogSessionId. The no-argument form leaves session null and passes its
 * state check only below SDK 31, while the other form wraps the given token.
 */
package app.ads4;

import android.media.metrics.LogSessionId;

public final class SessionHolder {
    public final SessionIdWrapper session;

    public SessionHolder() {
        this.session = null;
        Preconditions2.checkState(MediaUtil.SDK_INT < 31);
    }

    public SessionHolder(LogSessionId token) {
        this.session = new SessionIdWrapper(token);
    }

    static {
        // Loading the class runs this SDK check, so the no-argument constructor is called here
        // only below SDK 31, where its state check holds.
        if (MediaUtil.SDK_INT < 31) {
            new SessionHolder();
        } else {
            int unset = SessionIdWrapper.UNSET;
        }
    }
}

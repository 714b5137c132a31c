/*
 * Runs one of two deferred actions chosen by kind, with target, firstArg and secondArg serving as
 * the receiver and arguments; kind 0 treats target as a NoopCallback, and every other kind
 * forwards the three objects to the static q.a.OJoNCH.
 */
package app.core4;

import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.h.q;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(int kind, Object target, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                NoopCallback cb = (NoopCallback) target;

                cb.getClass();
                throw null;
            }

            // Every kind other than 0 lands here, so target, firstArg and secondArg must be a q.a,
            // a q and an m; a mismatch fails with ClassCastException when run, not when
            // constructed.
            default: {
                q.a adapter = (q.a) target;
                q video = (q) firstArg;
                m error = (m) secondArg;

                q.a.OJoNCH(adapter, video, error);
                break;
            }
        }
    }
}

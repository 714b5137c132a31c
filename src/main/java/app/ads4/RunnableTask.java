/*
 * Runnable that uses its type to pick one of three jobs. It can decrement a countdown tracker,
 * flush a ping queue and mark its session started, or tell a video view's playback listener to
 * stop. target is cast to the type each branch expects, so a mismatched pair fails with
 * ClassCastException in run.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;
import java.util.Map;

public final class RunnableTask implements Runnable {
    public final int type;
    public final Object target;

    public RunnableTask(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are listed. Every other type value falls to the countdown default.
        switch (this.type) {
            default: {
                final CountDownTracker tracker = (CountDownTracker) this.target;
                synchronized (tracker.lock) {
                    // A cancelled tracker is left unchanged.
                    if (!tracker.cancelled) {
                        final long remaining = tracker.remaining - 1L;
                        tracker.remaining = remaining;
                        // For example, remaining 1 drops to 0 and completes the tracker. Remaining
                        // 0 drops to -1, and an IllegalStateException is stored as the failure
                        // instead of completing.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                final IllegalStateException e = new IllegalStateException();
                                // This is the same monitor already held, and Java monitors are
                                // reentrant, so the nested lock does not block.
                                synchronized (tracker.lock) {
                                    tracker.failure = e;
                                }
                            } else {
                                tracker.complete();
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                final PingSession session = (PingSession) this.target;
                final PingQueue queue = session.queue;
                // Holding the queue monitor guards flushed and pending, so concurrent runs cannot
                // both flush.
                synchronized (queue) {
                    // A flush needs the PING_ENABLED flag true and the PING_SUPPRESSED flag false,
                    // both read through zzba.zzc().
                    if ((Boolean) zzba.zzc().getValue(Flags.PING_ENABLED)) {
                        final boolean suppressed = (boolean) zzba.zzc().getValue(Flags.PING_SUPPRESSED);
                        if (!suppressed) {
                            final boolean flushed = queue.flushed;
                            // flushed makes the flush one-shot. Later runs skip to the session
                            // callback.
                            if (!flushed) {
                                final Map<String, String> params = queue.createParams();
                                params.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                                queue.pending.add(params);
                                // Every pending entry, including the one just added, is sent. The
                                // entries are not removed from the list here.
                                for (Map entry : (ArrayList<Map>) queue.pending) {
                                    queue.sender.send(entry, false);
                                }
                                queue.flushed = true;
                            }
                        }
                    }
                }
                // This runs outside the queue lock, whether or not a flush took place.
                session.callback.onReady();
                session.started = true;
                break;
            }
            case 0: {
                final VideoTextureView videoTextureView = (VideoTextureView) this.target;
                final PlaybackListener listener = videoTextureView.listener;
                // With no listener the stop does nothing. Otherwise the listener must be an
                // AdContainerView.
                if (listener != null) {
                    ((AdContainerView) listener).onStop();
                }
                break;
            }
        }
    }
}

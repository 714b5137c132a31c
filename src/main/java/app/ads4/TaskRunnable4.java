/*
 * Runnable whose action is chosen by kind, with first and second cast to different types for each
 * kind. Kind 0 does nothing. Kind 1 dispatches an event with a parameter map to a web view, kind 2
 * hands a string to a Preloader's callback, and kind 3 completes an aggregator. Kind 4 flushes and
 * releases an AudioTrack, then signals a latch and updates the shared release count. Any other
 * kind reads a setting into an AtomicReference and wakes a thread waiting on it.
 */
package app.ads4;

import android.media.AudioTrack;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable4 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order differs between constructors: here the first parameter goes into second and
     * the Serializable into first.
     */
    public TaskRunnable4(Object second, Serializable first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public TaskRunnable4(int kind, Object f, Object s) {
        this.kind = kind;
        this.first = f;
        this.second = s;
    }

    /**
     * kind is fixed to 0, so a task built this way does nothing when run.
     */
    public TaskRunnable4(MessageTarget r, String s) {
        this.kind = 0;
        this.second = r;
        this.first = s;
    }

    @Override
    public final void run() {
        StringTable.EventManager manager;
        switch (kind) {
            case 0:
                break;
            case 1:
                AdWebViewBase wv = (AdWebViewBase)first;
                Map params = (Map)second;
                int idx = MediaPlayerImpl.INITIAL_INDEX;
                String decoded2 = StringTable.StringLookup.decodeString("");
                wv.dispatchEvent(decoded2, params);
                break;
            case 2:
                Preloader p = (Preloader)second;
                String data2 = (String)first;
                p.callback.onResult(data2);
                break;
            case 3:
                FutureAggregator af = (FutureAggregator)first;
                af.completeWith((ResultCollection)second);
                break;
            case 4:
                AudioTrack track = (AudioTrack)first;
                OneShotLatch latch = (OneShotLatch)second;
                Object lock = AudioOutput.releaseLock;
                try {
                    track.flush();
                    track.release();
                } finally {
                    latch.trySignal();
                    // The shared release executor is shut down once no releases are pending.
                    synchronized(AudioOutput.releaseLock) {
                        int count = AudioOutput.pendingReleaseCount - 1;
                        AudioOutput.pendingReleaseCount = count;
                        // Example: with two releases pending, the first to finish leaves the count
                        // at 1 and the executor running; the second brings it to 0 and shuts it
                        // down.
                        if (count == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
                break;
            default:
                AtomicReference ref = (AtomicReference)first;
                // The value is set and notify is called while holding the reference's monitor,
                // which notify requires. Because notify sits in finally, a waiting thread is woken
                // even if reading the setting throws.
                synchronized(ref) {
                    try {
                        AtomicReference ar = (AtomicReference)first;
                        manager = (StringTable.EventManager)second;
                        ar.set(manager.service.settings.getValue(manager.service.getClock().currentTimeMillis(), StringTable.CacheSettings.negativeOneSetting));
                    } finally {
                        ((AtomicReference)first).notify();
                    }
                }
                return;
        }
    }
}

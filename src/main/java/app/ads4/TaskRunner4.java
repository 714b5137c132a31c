/*
 * Runnable whose mode picks one of four actions on its target: set a ViewState to state 3, restart
 * an overlay's progress timer, destroy an AdMessage, or notify a load callback's controller. The
 * target is cast to the type its mode expects.
 */
package app.ads4;

import android.os.Handler;

import com.google.android.gms.ads.internal.util.zzs;

public final class TaskRunner4 implements Runnable {
    public final int mode;
    public final Object target;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ViewState) this.target).setState(3);
                return;
            case 1:
                VideoTextureView videoTextureView = (VideoTextureView) this.target;
                PlaybackListener playbackListener = videoTextureView.listener;
                // With no listener set, mode 1 does nothing.
                if (playbackListener != null) {
                    AdOverlayView adOverlayView = (AdOverlayView) playbackListener;
                    ProgressTimerTask progressTimer = adOverlayView.progressTimer;
                    progressTimer.stopped = false;
                    Handler handler = zzs.zza;
                    // The earlier post of the timer is removed before posting again, so each call
                    // leaves the timer queued only once, 250 ms later.
                    handler.removeCallbacks(progressTimer);
                    handler.postDelayed(progressTimer, 250L);
                    // A TaskRunner3 with mode 2 is also posted to the same handler.
                    handler.post(new TaskRunner3(adOverlayView, 2));
                }
                return;
            case 2:
                ((AdMessage) this.target).destroy();
                return;
            // Any mode other than 0, 1 or 2 lands here.
            default:
                ((AdLoadCallback2) this.target).controller.callback.notifyCallback();
                return;
        }
    }

    public TaskRunner4(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}

package app.ads4;

import com.google.android.gms.ads.internal.util.zzs;

/**
 * A Runnable that picks one of five actions from kind, which is fixed at construction, and casts
 * target to the type that action expects. A target of the wrong type fails with ClassCastException
 * when run() executes. Action 3 holds the target's monitor while it sends.
 */
public final class TaskRunnable6 implements Runnable {
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoTextureView2 videoTextureView2 = (VideoTextureView2) target;
                ViewCallback callback = videoTextureView2.playbackListener;
                if (callback != null) {
                    // The hide-and-post step runs at most once per view, because resumeOnReady is
                    // set to true right after it.
                    if (!videoTextureView2.resumeOnReady) {
                        AdContainerView container = (AdContainerView) callback;
                        // Visibility 4 is View.INVISIBLE, so the content view keeps its layout
                        // space while hidden.
                        container.contentView.setVisibility(4);
                        zzs.zza.post(new ContainerRunnable(container, 0));
                        ((VideoTextureView2) target).resumeOnReady = true;
                    }
                    // The listener is read again from the view before onPause is called on it.
                    callback = ((VideoTextureView2) target).playbackListener;
                    ((AdContainerView) callback).onPause();
                }
                return;
            case 1:
                VideoTextureView video = (VideoTextureView) target;
                ViewCallback callback2 = video.listener;
                if (callback2 != null) {((AdContainerView) callback2).onPause();}
                return;
            case 2:
                AppListLoader appListLoader = (AppListLoader) target;
                appListLoader.dispatch();
                return;
            case 3:
                LockedTarget sdkBridge = (LockedTarget) target;
                // sendMessage runs while holding the target's lock, so it cannot interleave with
                // other code synchronized on the same object.
                synchronized (sdkBridge) {
                    sdkBridge.sendMessage(3, StringTable.StringLookup.decodeString(""));
                }
                return;
            default:
                // Every kind other than 0 to 3 lands here and only sets the flag.
                FlagHolder2 isWarmUpCompleted = (FlagHolder2) target;
                isWarmUpCompleted.flag = true;
                return;
        }
    }

    public final int kind;

    public TaskRunnable6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}

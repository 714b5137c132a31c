/*
 * Runnable that delivers two ints to a video view's listener. When it runs, it reads the listener
 * from the target: playbackListener when the target is cast to VideoTextureView2 for kind 0, and
 * listener when it is cast to VideoTextureView for any other kind. If a listener is set, both ints
 * go to its resizeBitmap. The listener is read at run time, not at construction, so a listener set
 * or cleared in between is honored.
 */
package app.ads4;

public final class ProgressDispatchTask
implements Runnable {
    public final int firstArg;
    public final int secondArg;
    public final int kind;
    public final AdWebView target;

    public ProgressDispatchTask(AdWebView adWebView, int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.target = adWebView;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int first;
        int second;
        VideoListener videoListener;
        // Kind 0 leaves the switch and runs the code below it; every other kind is handled
        // entirely in default.
        switch (this.kind) {
            default: {
                VideoTextureView videoTextureView = (VideoTextureView)this.target;
                first = this.firstArg;
                second = this.secondArg;
                videoListener = videoTextureView.listener;
                if (videoListener != null) {
                    ((AdContainerView)videoListener).resizeBitmap(first, second);
                    return;
                }
                return;
            }
            case 0: 
        }
        videoListener = ((VideoTextureView2)this.target).playbackListener;
        if (videoListener != null) {
            first = this.firstArg;
            second = this.secondArg;
            ((AdContainerView)videoListener).resizeBitmap(first, second);
            return;
        }
    }
}

package app.ads4;

/**
 * A Runnable that passes a stored window-visibility status to the listener of a texture view.
 */
public final class WindowVisibilityNotifier implements Runnable {
    public final VideoTextureView view;
    public final int status;

    @Override
    public final void run() {
        VideoTextureView textureView = this.view;
        int status = this.status;
        // The listener is read when the task runs, not at construction, so a listener set or
        // cleared in between is the one that counts.
        ViewCallback listener = textureView.listener;
        // When no listener is set, the status is dropped. Any listener that is set must be an
        // AdContainerView, or the cast throws.
        if (listener != null) {
            ((AdContainerView) listener).onWindowVisibilityChanged(status);
        }
        
    }
    
    public WindowVisibilityNotifier(VideoTextureView view, int status) {
        super();
        this.view = view;
        this.status = status;
    }
}

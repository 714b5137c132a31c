/*
 * Captures the arguments of a load-completed notification so it can run later as a Runnable. When
 * run, it passes the request's load id and load request, together with the listener and callback,
 * to the loader's onLoadCompleted.
 */
package app.ads4;

public final class ScheduledDispatch implements Runnable {

    public final ProcessInput request;

    public final LoadEventListener loader;
    public final ProcessCallback listener;
    public final FrameExtractor callback;

    public ScheduledDispatch(ProcessInput request, LoadEventListener loader, ProcessCallback listener, FrameExtractor callback) {
        this.request = request;
        this.loader = loader;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProcessInput request = this.request;
        LoadEventListener loader = this.loader;
        ProcessCallback listener = this.listener;
        FrameExtractor callback = this.callback;
        loader.onLoadCompleted(request.loadId, request.loadRequest, listener, callback);
    }
}

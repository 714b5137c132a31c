/*
 * Runnable whose action depends on kind: refresh a web view, queue a refresh task on a holder's
 * executor, make a remote call, start a client, or report an error result. The default branch
 * sends a callback the response ErrorResponses.create builds with code 6.
 */
package app.ads4;

import android.os.RemoteException;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AdWebView) this.target).refresh();
                return;
            case 1:
                ExecutorHolder holder = (ExecutorHolder) this.target;
                // Only schedules the work: a RefreshTask of kind 2 runs later on the holder's
                // executor, not on this thread.
                holder.executor.execute(new RefreshTask(holder, 2));
                return;
            case 2:
                RemoteCallable remoteCallable = (RemoteCallable) this.target;
                try {
                    remoteCallable.callRemote();
                    return;
                } catch (RemoteException e) {
                    AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
                    return;
                }
            case 3:
                ((AdClient) this.target).start();
                return;
            default:
                ((ResultHolder) this.target).callback.onResult(ErrorResponses.create(6, null, null));
                return;
        }
    }
}

package app.sync2;

import api.manager.DelayedTask;

/**
 * Posts a delayed task carrying the two time values to the owner's executor.
 */
public final class DelayedNotifier implements Runnable {
    public final RemoteOwner owner;
    public final long startTime;
    public final long duration;

    public DelayedNotifier(RemoteOwner owner, long startTime, long duration) {
        this.owner = owner;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public void run() {
        owner.host.owner.getStorage()
                .post(new DelayedTask(this, 3));
    }
}

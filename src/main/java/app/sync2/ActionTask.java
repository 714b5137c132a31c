/*
 * Runs one deferred action on a target component when the inherited DelayedTask calls execute. The
 * kind code decides how target is cast: 0 treats it as a BatchUploader and only logs, and any
 * other value treats it as an AlarmJobScheduler to restart and rerun.
 */
package app.sync2;

public final class ActionTask extends DelayedTask {
    public final BaseComponent target;
    public final int kind;

    public ActionTask(BaseComponent baseComponent, SyncTask syncTask, int i) {
        super(syncTask);
        this.kind = i;
        this.target = baseComponent;
    }

    @Override // app.sync2.DelayedTask
    public final void execute() {
        // Any kind other than 0 falls to default, so target must then be an AlarmJobScheduler or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                BatchUploader batchUploader = (BatchUploader) this.target;
                batchUploader.owner.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
                return;
            default:
                AlarmJobScheduler alarmJobScheduler = (AlarmJobScheduler) this.target;
                // The scheduler is restarted and logged before its worker runs, so the worker sees
                // the restarted state.
                alarmJobScheduler.restart();
                alarmJobScheduler.owner.getAuthClient().verboseLog.logInfo(DebugLog.decodeString(""));
                alarmJobScheduler.worker.run();
                return;
        }
    }
}

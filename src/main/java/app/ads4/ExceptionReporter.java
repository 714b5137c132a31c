/*
 * Logs an exception, then posts a NotifyTask of kind 3 carrying it to the handler of the owner's
 * EventNotifier.
 */
package app.ads4;

import android.os.Handler;

public final class ExceptionReporter {
    public final ReportOwner owner;

    public ExceptionReporter(ReportOwner reportOwner) {
        this.owner = reportOwner;
    }

    public final void reportException(Exception th) {
        StringTable.StringLookup.decodeString("");
        Logs.log(StringTable.StringLookup.decodeString(""), th);
        EventNotifier eventNotifier = this.owner.notifier;
        Handler handler = eventNotifier.handler;
        // With no handler set, the exception is only logged and no notification is posted.
        if (handler != null) {
            handler.post(new NotifyTask(3, eventNotifier, th));
        }
    }
}

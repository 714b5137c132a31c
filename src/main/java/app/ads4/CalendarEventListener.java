/*
 * On a dialog button click, builds an intent aimed at CalendarContract.Events.CONTENT_URI from the
 * fields of the wrapped IntentDialogTask and passes it, with the task's context, to zzs.zzP.
 */
package app.ads4;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

public final class CalendarEventListener implements DialogInterface.OnClickListener {
    public final IntentDialogTask event;

    public CalendarEventListener(IntentDialogTask intentDialogTask) {
        this.event = intentDialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent flags = new Intent(StringTable.StringLookup.decodeString("")).setData(CalendarContract.Events.CONTENT_URI);
        IntentDialogTask intentDialogTask = this.event;
        // getClass() throws NullPointerException here if event is null, before any extras are
        // added.
        intentDialogTask.getClass();
        flags.putExtra(StringTable.StringLookup.decodeString(""), intentDialogTask.title);
        flags.putExtra(StringTable.StringLookup.decodeString(""), intentDialogTask.description);
        flags.putExtra(StringTable.StringLookup.decodeString(""), intentDialogTask.location);
        long j = intentDialogTask.startMillis;
        // Start and end times are added only when above -1, so -1 or lower leaves that time out of
        // the intent.
        if (j > -1) {
            flags.putExtra(StringTable.StringLookup.decodeString(""), j);
        }
        long j2 = intentDialogTask.endMillis;
        if (j2 > -1) {
            flags.putExtra(StringTable.StringLookup.decodeString(""), j2);
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent start from a context
        // that is not an Activity.
        flags.setFlags(268435456);
        zzt.zzp();
        zzs.zzP(this.event.context, flags);
    }
}

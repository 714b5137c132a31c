/*
 * Handles a click on any dialog button, ignoring which one was pressed. It queues a RecordTask for
 * the stored table on the RecordStore. When config info is present, it reports an event through
 * EventReporter. Finally it invokes the close callback if one was given.
 */
package app.ads4;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.ads.internal.overlay.zzl;

import java.util.HashMap;

public final class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final RecordStore handler;
    public final String tableName;
    public final ConfigBuilder5 info;
    public final Activity activity;
    public final Dispatcher2 listener;
    public final zzl closeCallback;

    public AdDialogClickListener(RecordStore recordStore, String str, ConfigBuilder5 configBuilder5, Activity activity, Dispatcher2 dispatcher2, zzl zzlVar) {
        this.handler = recordStore;
        this.tableName = str;
        this.info = configBuilder5;
        this.activity = activity;
        this.listener = dispatcher2;
        this.closeCallback = zzlVar;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        RecordStore handler = this.handler;
        String tableName = this.tableName;
        ConfigBuilder5 info = this.info;
        Activity activity = this.activity;
        Dispatcher2 listener = this.listener;
        zzl closeCallback = this.closeCallback;
        // getClass() only forces a NullPointerException for a null handler, before anything is
        // queued or reported.
        handler.getClass();
        handler.runTask(new RecordTask(handler, tableName));
        // Without info the report is skipped, but the queued task above and the close callback
        // below still run.
        if (info != null) {
            HashMap map = new HashMap<>();
            EventReporter.report(activity, info, listener, handler, tableName,
                    androidx.appcompat.widget.dq8R.ufoLg("", map, StringDecoder.DebugLog.decodeString(""), ""), map);
        }
        if (closeCallback != null) {
            closeCallback.zzb();
        }
    }
}

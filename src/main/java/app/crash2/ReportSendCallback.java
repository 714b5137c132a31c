/*
 * Handles the server's reply to a crash-report upload. Files are deleted only when the response
 * has no error, carries JSON, and a boolean field in that JSON is true; otherwise the files stay
 * on disk.
 */
package app.crash2;

import kotlin.jvm.internal.Intrinsics;

import crash.report.CrashFileUtils;
import crash.report.CrashReport;

import app.prefs.ClientHolder;
import app.prefs.ClientResponse;

import app.sync2.DebugLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportSendCallback implements ClientHolder.Callback {
    public final List reports;

    public ReportSendCallback(List list) {
        this.reports = list;
    }

    @Override // app.prefs.ClientHolder.Callback
    public final void onResult(ClientResponse clientResponse) {
        JSONObject jsonObject;
        Intrinsics.checkNotNullParameter(this.reports, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        try {
            Boolean bool = null;
            if (clientResponse.error == null && (jsonObject = clientResponse.json) != null) {
                // getBoolean throws JSONException if the key is missing or not a boolean. The
                // catch below swallows it, so that case keeps the files.
                bool = Boolean.valueOf(jsonObject.getBoolean(DebugLog.decodeString("")));
            }
            // areEqual accepts null, so an errored response or one without JSON deletes nothing.
            if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                for (CrashReport crashReport : (List<CrashReport>) this.reports) {
                    CrashFileUtils.deleteFile(crashReport.filename);
                }
            }
        } catch (JSONException unused) {
        }
    }
}

package app.crash2;

import checks.Preconditions;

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
        Preconditions.checkNotNullParameter(this.reports, DebugLog.decode(""));
        DebugLog.decode("");
        try {
            Boolean bool = null;
            if (clientResponse.error == null && (jsonObject = clientResponse.json) != null) {
                bool = Boolean.valueOf(jsonObject.getBoolean(DebugLog.decode("")));
            }
            if (Preconditions.areEqual(bool, Boolean.TRUE)) {
                for (CrashReport crashReport : (List<CrashReport>) this.reports) {
                    CrashFileUtils.deleteFile(crashReport.filename);
                }
            }
        } catch (JSONException unused) {
        }
    }
}

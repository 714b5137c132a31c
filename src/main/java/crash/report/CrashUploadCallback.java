/*
 * Upload callback that deletes the report file named by its continuation, but only when the
 * response has no error and its JSON holds true under a fixed key.
 */
package crash.report;

import app.checks.Preconditions;

import app.sync2.DebugLog;

import app.prefs.ClientHolder;
import app.prefs.ClientResponse;

import org.json.JSONException;

public final class CrashUploadCallback implements ClientHolder.Callback {
    public final BindTargetContinuation continuation;

    @Override
    public final void onCompleted(ClientResponse clientResponse) {
        BindTargetContinuation continuation = this.continuation;
        Preconditions.checkNotNullParameter(continuation, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        try {
            if (clientResponse.error == null) {
                // A null body maps to null, which is not equal to TRUE, so the file is kept. A
                // missing or non-boolean key makes getBoolean throw JSONException, which is
                // swallowed, so the file is kept then too.
                if (Preconditions.isEqual((clientResponse.jsonObject == null) ? null : Boolean.valueOf(clientResponse.jsonObject.getBoolean(DebugLog.decodeString(""))), Boolean.TRUE)) {
                    String str = CrashFileUtils.filePrefix;
                    CrashFileUtils.deleteFile(continuation.fileName);
                }
            }
        } catch (JSONException e) {
        }
    }

    public CrashUploadCallback(BindTargetContinuation continuation) {
        this.continuation = continuation;
    }
}

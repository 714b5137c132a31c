/*
 * Base for tasks that carry JSON parameters, a field set and a timestamp; the string result of a
 * run is handed to handleResult.
 */
package app.ads4;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonTask2 extends TaskBase {
    public final JSONObject jsonParams;
    public final HashSet fieldSet;
    public final long timestampMs;

    public JsonTask2(TaskOwner taskOwner, HashSet hashSet, JSONObject jSONObject, long j) {
        super(taskOwner);
        // The set is copied, so later changes to the caller's set do not affect this task.
        this.fieldSet = new HashSet(hashSet);
        this.jsonParams = jSONObject;
        this.timestampMs = j;
    }

    @Override
    public void onPostExecute(Object obj) {
        handleResult((String) obj);
    }
}

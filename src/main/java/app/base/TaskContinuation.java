package app.base;

import app.sync2.DebugLog;
import android.database.Cursor;

import androidx.lifecycle.Observer;

import app.database.CursorReader;
import app.database.DatabaseQuery;
import config.ConfigFetcher;
import kotlin.jvm.functions.FunctionN;
import parse.ParseException;
import rows.RowSpec;
import store.FileCache;
import store.LookupResult;
import store.Session;
import sync.Guard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Single callback class that serves several interfaces, each by casting the
 * wrapped delegate to the type it expects.
 */
public final class TaskContinuation implements Observer, Guard.Block, CursorReader.Callback, Continuation {
    public final Object delegate;

    public TaskContinuation(Object value) {
        this.delegate = value;
    }

    @Override
    public Object apply(Object cursor) {
        CursorReader reader = (CursorReader) delegate;
        Cursor c = (Cursor) cursor;
        String tbl = CursorReader.TABLE;
        reader.getClass();
        while (true) {
            if (!c.moveToNext()) break;
            int id = c.getInt(0);
            String uri = c.getString(1);
            reader.addRow(id, RowSpec.Kind.DEFAULT, uri);
        }
        return null;
    }

    @Override
    public Object then(Task task) {
        ConfigFetcher fetcher = (ConfigFetcher) this.delegate;
        int MAX_RETRIES = ConfigFetcher.MAX_RETRIES;
        fetcher.getClass();
        boolean won;

        if (task.isSuccessful()) {
            Session sesh = fetcher.session;
            synchronized (sesh) {
                sesh.pendingTask = (Task) Tasks.forResult((Object) null);
            }
            FileCache cache = sesh.cache;
            synchronized (cache) {
                cache.context.deleteFile(cache.fileName);
            }
            if (task.getResult() != null) {
                JSONArray json = ((LookupResult) task.getResult()).jsonArray;
                if (fetcher.callback != null) {
                    try {
                        ArrayList cards = ConfigFetcher.parseArray(json);
                        fetcher.callback.onConfigLoaded(cards);
                    } catch (JSONException ex) {
                        Object ctx = DebugLog.decodeString("");
                    } catch (ParseException ex) {
                        Object ctx = DebugLog.decodeString("");
                    }
                }
            } else {
                Object ctx = DebugLog.decodeString("");
            }
            won = true;
        } else {
            won = false;
        }
        return won;
    }

    @Override
    public void onChanged(Object content) {
        FunctionN function1 = (FunctionN) delegate;
        function1.invoke(content);
    }

    @Override
    public Object execute() {
        DatabaseQuery query = (DatabaseQuery) delegate;
            return query.query();
            }
}

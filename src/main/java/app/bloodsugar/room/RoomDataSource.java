/*
 * Supplies alert-record queries from a SessionDao and runs them off the caller's thread.
 */
package app.bloodsugar.room;

import app.alert.WidgetStyle;
import app.db.SessionDao;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomDataSource {
    public final SessionDao database;

    public final Object queryData(WidgetStyle widgetStyle, ContinuationImpl continuation) {
        AlertCountQuery alertCountQuery = new AlertCountQuery(this, widgetStyle, null);
        // withContext moves the AlertCountQuery body onto the IO dispatcher and returns its
        // result, or the suspension marker, to the caller.
        return BuildersKt.withContext(Dispatchers.getIO(), alertCountQuery, continuation);
    }

    public RoomDataSource(SessionDao sessionDao) {
        this.database = sessionDao;
    }
}

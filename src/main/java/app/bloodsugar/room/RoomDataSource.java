package app.bloodsugar.room;

import app.alert.WidgetStyle;
import app.db.SessionDao;
import app.sync2.CoroutineLauncher;

import concurrent.Environment2;
import coroutines.ContinuationImpl;

public final class RoomDataSource {
    public final SessionDao database;

    public final Object queryData(WidgetStyle widgetStyle, ContinuationImpl continuation) {
        AlertCountQuery alertCountQuery = new AlertCountQuery(this, widgetStyle, null);
        return CoroutineLauncher.withContext(Environment2.dispatcher, alertCountQuery, continuation);
    }

    public RoomDataSource(SessionDao sessionDao) {
        this.database = sessionDao;
    }
}

/*
 * Holds the SummaryDao passed in at construction, next to a one-entry property reference table
 * built once when the class loads.
 */
package app.bloodsugar.room;

import app.sync2.DebugLog;
import app.db.SummaryDao;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class AlertDaoHolder {
    public static final KProperty<Object>[] propertyRefs = new KProperty[]{new PropertyReference1Impl(AlertDaoHolder.class, DebugLog.decodeString(""),
            DebugLog.decodeString(""), 0)};
    public final SummaryDao dao;

    public AlertDaoHolder(SummaryDao dao) {
        this.dao = dao;
    }
}

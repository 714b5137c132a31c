package app.bloodsugar.room;

import app.sync2.DebugLog;
import app.db.SummaryDao;
import properties.PropertyInfo;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class AlertDaoHolder {
    public static final PropertyInfo<Object>[] propertyRefs = new PropertyInfo[]{new PropertyReference1Impl(AlertDaoHolder.class, DebugLog.decodeString(""),
            DebugLog.decodeString(""))};
    public final SummaryDao dao;

    public AlertDaoHolder(SummaryDao dao) {
        this.dao = dao;
    }
}

package app.bloodsugar.room;

import app.db.SummaryDao;
import properties.PropertyInfo;
import reflect.ReadOnlyPropertyRef;
import strings.StringDecoder;

public final class AlertDaoHolder {
    public static final PropertyInfo<Object>[] propertyRefs = new PropertyInfo[]{new ReadOnlyPropertyRef(AlertDaoHolder.class, StringDecoder.decode(""),
            StringDecoder.decode(""))};
    public final SummaryDao dao;

    public AlertDaoHolder(SummaryDao dao) {
        this.dao = dao;
    }
}

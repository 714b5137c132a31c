package app.bloodsugar.room;

import app.sync2.DebugLog;
import app.db.ReadableStore;
import app.model.Schedule;
import properties.PropertyInfo;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import utils.PreferenceDelegate;

public final class RecordWriter {
    public static final PropertyInfo<Object>[] propertyRefs = new PropertyInfo[]{new MutablePropertyReference1Impl(RecordWriter.class, DebugLog.decodeString(""),
            DebugLog.decodeString(""))};
    public final ReadableStore database;

    public final void saveRecord(Schedule entity) {
        database.saveSchedule(entity);
        String key = DebugLog.decodeString("");
        Long defaultValue = Long.MIN_VALUE;
        PreferenceDelegate delegate = new PreferenceDelegate<>(key, defaultValue);
        long currentTimeMillis = System.currentTimeMillis();
        PropertyInfo<Object> property = propertyRefs[0];
        // store the time of this save
        delegate.write(currentTimeMillis);
    }

    public RecordWriter(ReadableStore database) {
        this.database = database;
    }

    // Rounds half away from zero.
    public static int roundHalfAway(float f) {
        return f > (float)0 ? (int) ((f * (float)10 + (float)5) / (float)10) : f < (float)0 ? (int) ((f * (float)10 - (float)5) / (float)10) : (int)0;
    }
}

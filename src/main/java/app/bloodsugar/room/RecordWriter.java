package app.bloodsugar.room;

import app.db.ReadableStore;
import app.model.Schedule;
import properties.PropertyInfo;
import reflect.MutablePropertyRef;
import strings.StringDecoder;
import utils.PreferenceDelegate;

public final class RecordWriter {
    public static final PropertyInfo<Object>[] propertyRefs = new PropertyInfo[]{new MutablePropertyRef(RecordWriter.class, StringDecoder.decode(""),
            StringDecoder.decode(""))};
    public final ReadableStore database;

    public final void saveRecord(Schedule entity) {
        database.saveSchedule(entity);
        String key = StringDecoder.decode("");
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

package app.db;

import app.common.StringDecoder;
import app.core4.BatchWriter;
import app.core4.Database;
import app.model.GlucoseReading;
import app.sqlite.BindableStatement;

public final class Updater extends BatchWriter {


    @Override
    public final void bindValues(BindableStatement statement, Object o) {
        GlucoseReading reading = (GlucoseReading) o;
        statement.bindLong(1, reading.timestampMillis);
        statement.bindLong(2, reading.sourceId);
        statement.bindReal(reading.lowThreshold, 3);
        statement.bindReal(reading.highThreshold, 4);
        statement.bindReal(reading.reading, 5);
        statement.bindLong(6, reading.timestampMillis);
    }

    public Updater(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return StringDecoder.decodeString("tsOvq7isVIKHgbStt7iFi8yj1OLQ177fy8imdqTP19Tcz6DZsMLc1MGTvq+4h5ScmcGTqIilXcvhz9HnqtfLiqGHc1+VzeLiq9ia39XEyd+31NffycdUcFWgn8vW1aPYzc2r5crn1M3F04qUodbYy4ijUaqYwczcwtXQ3snad6We1dzOydKHzNjWzdOBsIuphL58eIemk8vRypGLqYGn");
    }
}

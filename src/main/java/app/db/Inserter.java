package app.db;

import app.common.StringDecoder;
import app.core4.BatchWriter;
import app.core4.Database;
import app.model.GlucoseReading;
import app.sqlite.BindableStatement;

public final class Inserter extends BatchWriter {

    @Override
    public final void bindValues(BindableStatement statement, Object o) {
        GlucoseReading reading = (GlucoseReading) o;
        statement.bindLong(1, reading.timestampMillis);
        statement.bindLong(2, reading.sourceId);
        statement.bindReal(reading.lowThreshold, 3);
        statement.bindReal(reading.highThreshold, 4);
        statement.bindReal(reading.reading, 5);
    }

    public Inserter(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return StringDecoder.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB063W09aYhqrI1N2r1Z/P1dXR4s+3zN7Fx1RblcrXy5TGptnV1bHXwZ/L1tPed6We1dzOydKHzNjWzdON09nZ1tSVn3jT3N/RyZLXwsLU6MbTl8rI0JWVmtXY3qvYmt/VxMnft9TX38nHXVOLor/ArblRk9rW1N/K2ZOpkIdkXGGgn6qUpV2qlQ==");
    }
}

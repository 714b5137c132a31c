package app.db;

import app.core4.SqlStatement;

import java.util.concurrent.Callable;

public final class ScalarQueryTask implements Callable {

    public final SqlStatement query;
    public final SampleDaoImpl database;

    public ScalarQueryTask(SampleDaoImpl database, SqlStatement query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        final android.database.Cursor cursor = database.database.query(query);
        try {
            Integer result = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

}

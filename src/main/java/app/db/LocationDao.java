package app.db;

import Strings.SqlStatements;

import app.common.StringDecoder;
import app.core4.ComputableLiveData;
import app.core4.Database;
import app.core4.SqlStatement;
import app.db.util.CursorUtil;
import app.model.GlucoseReading;

import android.database.Cursor;

import java.util.ArrayList;

public final class LocationDao implements SummaryDao {
    public final Database database;
    public final Inserter inserter;
    public final Updater updater;

    public LocationDao(Database db) {
        this.database = db;
        this.inserter = new Inserter(db);
        this.updater = new Updater(db);
    }

    @Override
    public final ComputableLiveData observeAll(long id) {
        StringDecoder.decodeString("");
        SqlStatement acquire = SqlStatement.acquire(
                1,
                StringDecoder.decodeString("")
        );
        acquire.bindLong(1, id);

        return this.database.tracker.createLiveData(new String[]{
                StringDecoder.decodeString("")},
                new ComputationTask(this, acquire));
    }

    @Override
    public final ArrayList getAll() {

        SqlStatement acquire = SqlStatements.create(
                "",
                "",
                0);
        this.database.beforeAccess();
        Cursor cursor = this.database.query(acquire);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new GlucoseReading(cursor.getLong(0), cursor.getInt(1), cursor.getFloat(2), cursor.getFloat(3), cursor.getFloat(4)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }


    @Override
    public final void insert(GlucoseReading glucoseReading) {

        this.database.beforeAccess();
        this.database.beginTransaction();
        try {
            this.updater.write(glucoseReading);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertAll(ArrayList list) {

        this.database.beforeAccess();
        this.database.beginTransaction();
        try {
            this.inserter.writeAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int count() {

        SqlStatement acquire = SqlStatements.create(
                "",
                "",
                0);
        this.database.beforeAccess();
        Cursor cursor = this.database.query(acquire);
        try {
            int i = 0;
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final GlucoseReading findById(long timestamp) {
        GlucoseReading result;

        StringDecoder.decodeString("");
        SqlStatement statement = SqlStatement.acquire(
                1,
                StringDecoder.decodeString(""));
        statement.bindLong(1, timestamp);

        database.beforeAccess();

        Cursor cursor = database.query(statement);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decodeString(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decodeString(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decodeString(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decodeString(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decodeString(""));

            if (cursor.moveToFirst()) {
                result = new GlucoseReading(
                        cursor.getLong(columnIndexOrThrow),
                        cursor.getInt(columnIndexOrThrow2),
                        cursor.getFloat(columnIndexOrThrow3),
                        cursor.getFloat(columnIndexOrThrow4),
                        cursor.getFloat(columnIndexOrThrow5));
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}

package app.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: what an adapter binds, read back from a real SQLite statement. The adapters' own statements are hidden
 * SQL, so each binding goes into an INSERT of a plain table with as many untyped columns as the adapter binds.
 */
public final class BoundRow {
    private final SupportSQLiteDatabase db;

    public BoundRow() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        db = helper.getWritableDatabase();
    }

    /** Runs the binding on an INSERT of the given number of columns and returns the stored row. */
    public Object[] of(int columns, Consumer<SupportSQLiteStatement> binding) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (int i = 1; i <= columns; i++) {
            names.append(i > 1 ? ", " : "").append('c').append(i);
            marks.append(i > 1 ? ", " : "").append('?');
        }
        db.execSQL("DROP TABLE IF EXISTS bound");
        db.execSQL("CREATE TABLE bound (" + names + ")");
        SupportSQLiteStatement statement = db.compileStatement("INSERT INTO bound VALUES (" + marks + ")");
        binding.accept(statement);
        statement.executeInsert();
        try (Cursor cursor = db.query("SELECT * FROM bound")) {
            cursor.moveToFirst();
            Object[] row = new Object[columns];
            for (int i = 0; i < columns; i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        row[i] = cursor.getLong(i);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        row[i] = cursor.getDouble(i);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        row[i] = cursor.getString(i);
                        break;
                    default:
                        row[i] = null;
                }
            }
            return row;
        }
    }
}

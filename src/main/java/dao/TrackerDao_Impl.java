package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.RecordRepository;
import app.entity.Address2;
import app.entity.Bounds;
import app.entity.Contact;
import app.entity.Coordinates;
import app.entity.Rating;
import app.model.Sample;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao implementation for the {@link Sample} entity (the alert rules; each embedded rule is nullable).
 * @see RecordRepository
 */
public final class TrackerDao_Impl implements RecordRepository {
  public static final String COLUMNS = "`timestamp`, `hour`, `minute`, `second`, "
      + "`tag_startTime`, `tag_endTime`, `tag_clickMode`, "
      + "`reading_startTime`, `reading_endTime`, `reading_clickMode`, "
      + "`note_clickMode`, `note_count`, `note_startTime`, `note_endTime`, "
      + "`source_clickMode`, `source_minDays`, `source_startTime`, `source_endTime`, "
      + "`kind_clickMode`";

  public final RoomDatabase database;

  public final EntityInsertionAdapter<Sample> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<Sample> deleteAdapter;

  public TrackerDao_Impl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Sample>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Sample` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Sample entity) {
        statement.bindLong(1, entity.timestamp);
        statement.bindLong(2, entity.hour);
        statement.bindLong(3, entity.minute);
        statement.bindLong(4, entity.second);
        final Address2 _tag = entity.tag;
        if (_tag != null) {
          bindString(statement, 5, _tag.startTime);
          bindString(statement, 6, _tag.endTime);
          statement.bindLong(7, _tag.clickMode);
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
        }
        final Contact _reading = entity.reading;
        if (_reading != null) {
          bindString(statement, 8, _reading.startTime);
          bindString(statement, 9, _reading.endTime);
          statement.bindLong(10, _reading.clickMode);
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
        final Coordinates _note = entity.note;
        if (_note != null) {
          statement.bindLong(11, _note.clickMode);
          statement.bindLong(12, _note.count);
          bindString(statement, 13, _note.startTime);
          bindString(statement, 14, _note.endTime);
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
        final Bounds _source = entity.source;
        if (_source != null) {
          statement.bindLong(15, _source.clickMode);
          statement.bindLong(16, _source.minDays);
          bindString(statement, 17, _source.startTime);
          bindString(statement, 18, _source.endTime);
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        final Rating _kind = entity.kind;
        if (_kind != null) {
          statement.bindLong(19, _kind.clickMode);
        } else {
          statement.bindNull(19);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Sample>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Sample` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Sample entity) {
        statement.bindLong(1, entity.timestamp);
      }
    };
  }

  public static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final Sample sample) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(sample);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Sample> samples) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(samples);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ArrayList getAll() {
    return queryList(RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Sample`", 0));
  }

  @Override
  public Sample getFirst() {
    final ArrayList<Sample> _list = queryList(RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Sample` LIMIT 1", 0));
    return _list.isEmpty() ? null : _list.get(0);
  }

  public final ArrayList<Sample> queryList(final RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final ArrayList<Sample> _result = new ArrayList<Sample>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Address2 _tag = _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) ? null
            : new Address2(_cursor.getString(4), _cursor.getString(5), _cursor.getInt(6));
        final Contact _reading = _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) ? null
            : new Contact(_cursor.getString(7), _cursor.getString(8), _cursor.getInt(9));
        final Coordinates _note = _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) ? null
            : new Coordinates(_cursor.getInt(10), _cursor.getInt(11), _cursor.getString(12), _cursor.getString(13));
        final Bounds _source = _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) ? null
            : new Bounds(_cursor.getInt(14), _cursor.getInt(15), _cursor.getString(16), _cursor.getString(17));
        final Rating _kind = _cursor.isNull(18) ? null : new Rating(_cursor.getInt(18));
        _result.add(new Sample(_cursor.getLong(0), _cursor.getInt(1), _cursor.getInt(2), _cursor.getInt(3), _tag, _reading, _note, _source, _kind));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

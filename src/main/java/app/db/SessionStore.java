/*
 * Stores and reads back an AppConfig through a RoomDatabase, as the ConfigStore interface
 * requires. save hands the config to SessionWriter inside a transaction; load runs a fixed query
 * with no parameters and maps the first row back into an AppConfig. The column positions load
 * reads, 0 to 9, line up with the parameters SessionWriter binds, 1 to 10, so changing the field
 * order in one needs the same change in the other.
 */
package app.db;

import Strings.SqlStatements;

import app.model.AppConfig;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class SessionStore implements ConfigStore {
  public final RoomDatabase database;

  public final SessionWriter writer;

  public SessionStore(RoomDatabase database) {
    this.database = database;
    this.writer = new SessionWriter(database);
  }

  @Override
  public final void save(AppConfig config) {
    // If writer.insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
    // so a failed save leaves the stored config as it was.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      writer.insert(config);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final AppConfig load() {
    // The final 0 shows the query takes no arguments; it is released in the finally block after
    // the cursor is closed.
    final RoomSQLiteQuery _sql = SqlStatements.acquire("tLi3r6e7VJN20eOu19SX1NOlyefC05nKzcuUU3a0k8vRypGXjMGp49G22tjK0Jt3ltXUy5bGpdTZxtfo1cbb1sXanJNVosaLyNqa2NHQ3ee049fL18+UX1XBtNvYqaDZ0srPt8LnzMqSx52hm9DG09fdd9Te1NzTgbS+isTQopmktNva36ya3d/VyJ+B06za1KqjoZvK2q/J2pLLmsHR4cfitNjYzKapls251NrZpcuMoruTwdzZ0NOwoqea0+nM1Kya3d/VyJ+B06za1KqjoZvK2q/J2pLLmsHR4cfitNjYzKapls2/zNvakYuttIjTyuHR2a3VqJin19TXtMek38yNiNOi49ut09WanJyl1N/Jxl/L4NPJ1szY3b3M1qt5ntPm38iGcr6MwdzlwtbWz9a6nKKsp9zd29qRl4zBqePRttrYytCbd5bV1MuWxqXdzcTT2NO82d7J2aqUoafc3dvakYuttIjT1eXMzc/Mpnyj1djd3sedsdXT2+fBn4vKpdekdqTP2dTPqpLfzcGW09XlzM3PzKZ8o9XY3d7HnbfN1NzTgbS+isTbppSYzNjdsdSl0N7Xyd+t1N7exJNUk3bR467X1JfU06XJ58LTmcrN1ZqigdDUz9HUmLjN2bzcztjLiqW6VJOez9natNWSz9XPz8DC67/T0cyUX1XBtNvYqaDZ0srPt8LnzMqSx52hm9C0z6rHlNa/2NHnxNvLiqW6VJOez9naqcpzzM/Mu+rK587SxId6hYSuk6zY1nTa2sfR2qXU38s=", "tLi3r6e7VJN20eOu19SX1NOlyefC05nKzcuUU3a0k8vRypGXjMGp49G22tjK0Jt3ltXUy5bGpdTZxtfo1cbb1sXanJNVosaLyNqa2NHQ3ee049fL18+UX1XBtNvYqaDZ0srPt8LnzMqSx52hm9DG09fdd9Te1NzTgbS+isTQopmktNva36ya3d/VyJ+B06za1KqjoZvK2q/J2pLLmsHR4cfitNjYzKapls251NrZpcuMoruTwdzZ0NOwoqea0+nM1Kya3d/VyJ+B06za1KqjoZvK2q/J2pLLmsHR4cfitNjYzKapls2/zNvakYuttIjTyuHR2a3VqJin19TXtMek38yNiNOi49ut09WanJyl1N/Jxl/L4NPJ1szY3b3M1qt5ntPm38iGcr6MwdzlwtbWz9a6nKKsp9zd29qRl4zBqePRttrYytCbd5bV1MuWxqXdzcTT2NO82d7J2aqUoafc3dvakYuttIjT1eXMzc/Mpnyj1djd3sedsdXT2+fBn4vKpdekdqTP2dTPqpLfzcGW09XlzM3PzKZ8o9XY3d7HnbfN1NzTgbS+isTbppSYzNjdsdSl0N7Xyd+t1N7exJNUk3bR467X1JfU06XJ58LTmcrN1ZqigdDUz9HUmLjN2bzcztjLiqW6VJOez9natNWSz9XPz8DC67/T0cyUX1XBtNvYqaDZ0srPt8LnzMqSx52hm9C0z6rHlNa/2NHnxNvLiqW6VJOez9naqcpzzM/Mu+rK587SxId6hYSuk6zY1nTa2sfR2qXU38s=", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = database.query(_sql);
    try {
      final AppConfig _result;
      // Only the first row is read; when the table is empty load returns null, so callers need a
      // fallback.
      if (_cursor.moveToFirst()) {
        final long _tmpProfileId;
        _tmpProfileId = _cursor.getLong(0);
        final int _tmpTimeoutSplash;
        _tmpTimeoutSplash = _cursor.getInt(1);
        final boolean _tmpInfoShowFirst;
        final int _tmp;
        _tmp = _cursor.getInt(2);
        // Positions 2, 5 and 9 hold flags as integers, and any nonzero value maps to true: 0 gives
        // false, 1 gives true.
        _tmpInfoShowFirst = _tmp != 0;
        final int _tmpInfoIntervalFirst;
        _tmpInfoIntervalFirst = _cursor.getInt(3);
        final int _tmpInfoIntervalLast;
        _tmpInfoIntervalLast = _cursor.getInt(4);
        final boolean _tmpTrackerShowFirst;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(5);
        _tmpTrackerShowFirst = _tmp_1 != 0;
        final int _tmpTrackerIntervalFirst;
        _tmpTrackerIntervalFirst = _cursor.getInt(6);
        final int _tmpTrackerIntervalLast;
        _tmpTrackerIntervalLast = _cursor.getInt(7);
        final int _tmpInfoLoadingMaxTime;
        _tmpInfoLoadingMaxTime = _cursor.getInt(8);
        final boolean _tmpInfoAdBackSwitch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(9);
        _tmpInfoAdBackSwitch = _tmp_2 != 0;
        // Constructor arguments follow column order, so position 0 is profileId and position 9 is
        // infoAdBackSwitch.
        _result = new AppConfig(_tmpProfileId,_tmpTimeoutSplash,_tmpInfoShowFirst,_tmpInfoIntervalFirst,_tmpInfoIntervalLast,_tmpTrackerShowFirst,_tmpTrackerIntervalFirst,_tmpTrackerIntervalLast,_tmpInfoLoadingMaxTime,_tmpInfoAdBackSwitch);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

}

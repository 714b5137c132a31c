/*
 * Binds an AppConfig to the statement SessionStore.save runs. The ten parameters come in this
 * order: profileId, timeout splash, the info flag and intervals, the tracker flag and intervals,
 * loading max time and the back-switch flag. That order matches the columns SessionStore.load
 * reads back by position.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.AppConfig;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.sync2.DebugLog;

public final class SessionWriter extends EntityInsertionAdapter<Object> {
  public SessionWriter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return DebugLog.decodeString("qsG+r7a7VIKHgcWwuLJyrrGBscG1wovKpdekdqTP2dTPqpLfzcGIm8Hcz8qQx6icosbi4Ny5odfN1NDTjdPU2MrWh5uk2LnU2tmly5jB0eHH4rTY2MymqZbNudTa2aXLmMHR4cfitNjYzKapls2/zNvakZfM1drUxN7Q3LfPo6p7yuXe3MZdy+DTydbM2N2z0tuZpavC37HR2KTfzI3I59PUztXJ2X2hqcbl4cnSfczf1cifwdzZ0NOzo5SZyuHStcepv9XOzdON09TYytZ1l3fC1ta73Zrfz8nInIHJrLa5rIdTXc/o19TPl5OrjYijip+qlqOTc190jbKXp5Jwl6uNp5w=");
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final Object entity) {
    final AppConfig _data = (AppConfig) entity;
    stmt.bindLong(1, _data.profileId);
    stmt.bindLong(2, _data.getTimeoutSplash());
    final int _tmp;
    // Booleans bind as 1 or 0; for example, isInfoShowFirst true binds 1 at position 3, and load
    // turns that 1 back into true.
    _tmp = _data.isInfoShowFirst() ? 1 : 0;
    stmt.bindLong(3, _tmp);
    stmt.bindLong(4, _data.getInfoIntervalFirst());
    stmt.bindLong(5, _data.getInfoIntervalLast());
    final int _tmp_1;
    _tmp_1 = _data.isTrackerShowFirst() ? 1 : 0;
    stmt.bindLong(6, _tmp_1);
    stmt.bindLong(7, _data.getTrackerIntervalFirst());
    stmt.bindLong(8, _data.getTrackerIntervalLast());
    stmt.bindLong(9, _data.getInfoLoadingMaxTime());
    final int _tmp_2;
    _tmp_2 = _data.isInfoAdBackSwitch() ? 1 : 0;
    stmt.bindLong(10, _tmp_2);
  }
}

package app.db.dao;

import app.sync2.DebugLog;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model1.AnalyticsEvent;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * An implementation of {@link EntityInsertionAdapter} that binds values to the
 * SQL statement created when inserting an {@link AnalyticsEvent} entity.
 *
 * @see EntityInsertionAdapter
 * @see RecordDao2
 * @see AnalyticsEvent
 */
public final class EventInsertAdapter extends EntityInsertionAdapter<Object> {
  public EventInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB07fZy6yqmKPV04uQxpbh0c/cwcLg0MqQx5mpms/nrsnalsuYwc3pxuHfq8fbnaKjwZ/LzdyW2eC03NTO48uWxMyqmKPVuOPc2JKczI3I2NfY2d6p36illpPTl8jLp9Da1a3r1eXMncSTlJirxuHfrd6l3c2VyJ/B2OHP0tt5q6nT1KDIkpHQ4sbW56br39zFsaeio8Gfy83cltngt8nf1tjLlsTMqpij1cfdydSkzM/V0eLPvM/KkMeZqZrP567d2KPQ2sTh043T0ODJ1aiDocLn0dfYnsuYwc3pxuHftNfWooeu0djLlMam1NDBkZO3tLe/qbpUW3SNspenknCXq42nn6Cfqpajk3NfdI2yl6eScJerjdbozd/U0IymYFNlipw=");
  }

  @Override
  public void bind(final SupportSQLiteStatement sqLiteStatement, final Object entity) {
    final AnalyticsEvent analyticsEvent = (AnalyticsEvent) entity;
    if (analyticsEvent.name == null) {
      sqLiteStatement.bindNull(1);
    } else {
      sqLiteStatement.bindString(1, analyticsEvent.name);
    }
    if (analyticsEvent.category == null) {
      sqLiteStatement.bindNull(2);
    } else {
      sqLiteStatement.bindString(2, analyticsEvent.category);
    }
    if (analyticsEvent.action == null) {
      sqLiteStatement.bindNull(3);
    } else {
      sqLiteStatement.bindString(3, analyticsEvent.action);
    }
    sqLiteStatement.bindLong(4, analyticsEvent.timestamp);
    if (analyticsEvent.label == null) {
      sqLiteStatement.bindNull(5);
    } else {
      sqLiteStatement.bindString(5, analyticsEvent.label);
    }
    if (analyticsEvent.screen == null) {
      sqLiteStatement.bindNull(6);
    } else {
      sqLiteStatement.bindString(6, analyticsEvent.screen);
    }
    if (analyticsEvent.page == null) {
      sqLiteStatement.bindNull(7);
    } else {
      sqLiteStatement.bindString(7, analyticsEvent.page);
    }
    if (analyticsEvent.target == null) {
      sqLiteStatement.bindNull(8);
    } else {
      sqLiteStatement.bindString(8, analyticsEvent.target);
    }
    if (analyticsEvent.status == null) {
      sqLiteStatement.bindNull(9);
    } else {
      sqLiteStatement.bindString(9, analyticsEvent.status);
    }
    if (analyticsEvent.result == null) {
      sqLiteStatement.bindNull(10);
    } else {
      sqLiteStatement.bindString(10, analyticsEvent.result);
    }
    if (analyticsEvent.value == null) {
      sqLiteStatement.bindNull(11);
    } else {
      sqLiteStatement.bindDouble(11, analyticsEvent.value);
    }
    if (analyticsEvent.currency == null) {
      sqLiteStatement.bindNull(12);
    } else {
      sqLiteStatement.bindString(12, analyticsEvent.currency);
    }
    if (analyticsEvent.detail == null) {
      sqLiteStatement.bindNull(13);
    } else {
      sqLiteStatement.bindString(13, analyticsEvent.detail);
    }
    if (analyticsEvent.reason == null) {
      sqLiteStatement.bindNull(14);
    } else {
      sqLiteStatement.bindString(14, analyticsEvent.reason);
    }
    sqLiteStatement.bindLong(15, analyticsEvent.priority);
    sqLiteStatement.bindLong(16, analyticsEvent.id);
  }
}

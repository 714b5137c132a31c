package app.db.dao;

import app.sync2.StringDecoder2;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model1.AnalyticsEvent;
import app.sqlite.BoundStatement;

/**
 * An implementation of {@link BatchWriter} that binds values to the
 * SQL statement created when inserting an {@link AnalyticsEvent} entity.
 *
 * @see BatchWriter
 * @see RecordDao2
 * @see AnalyticsEvent
 */
public final class RecordInsertAdapter extends BatchWriter {
  public RecordInsertAdapter(final Database database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return StringDecoder2.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB07fZy6yqmKPV04uQxpbh0c/cwcLg0MqQx5mpms/nrsnalsuYwc3pxuHfq8fbnaKjwZ/LzdyW2eC03NTO48uWxMyqmKPVuOPc2JKczI3I2NfY2d6p36illpPTl8jLp9Da1a3r1eXMncSTlJirxuHfrd6l3c2VyJ/B2OHP0tt5q6nT1KDIkpHQ4sbW56br39zFsaeio8Gfy83cltngt8nf1tjLlsTMqpij1cfdydSkzM/V0eLPvM/KkMeZqZrP567d2KPQ2sTh043T0ODJ1aiDocLn0dfYnsuYwc3pxuHftNfWooeu0djLlMam1NDBkZO3tLe/qbpUW3SNspenknCXq42nn6Cfqpajk3NfdI2yl6eScJerjdbozd/U0IymYFNlipw=");
  }

  @Override
  public void bindValues(final BoundStatement sqLiteStatement, final Object entity) {
    final AnalyticsEvent analyticsEvent = (AnalyticsEvent) entity;
    if (analyticsEvent.sessionId == null) {
      sqLiteStatement.bindNull(1);
    } else {
      sqLiteStatement.bindString(1, analyticsEvent.sessionId);
    }
    if (analyticsEvent.userId == null) {
      sqLiteStatement.bindNull(2);
    } else {
      sqLiteStatement.bindString(2, analyticsEvent.userId);
    }
    if (analyticsEvent.eventName == null) {
      sqLiteStatement.bindNull(3);
    } else {
      sqLiteStatement.bindString(3, analyticsEvent.eventName);
    }
    sqLiteStatement.bindLong(4, analyticsEvent.timestamp);
    if (analyticsEvent.screen == null) {
      sqLiteStatement.bindNull(5);
    } else {
      sqLiteStatement.bindString(5, analyticsEvent.screen);
    }
    if (analyticsEvent.referrer == null) {
      sqLiteStatement.bindNull(6);
    } else {
      sqLiteStatement.bindString(6, analyticsEvent.referrer);
    }
    if (analyticsEvent.platform == null) {
      sqLiteStatement.bindNull(7);
    } else {
      sqLiteStatement.bindString(7, analyticsEvent.platform);
    }
    if (analyticsEvent.appVersion == null) {
      sqLiteStatement.bindNull(8);
    } else {
      sqLiteStatement.bindString(8, analyticsEvent.appVersion);
    }
    if (analyticsEvent.osVersion == null) {
      sqLiteStatement.bindNull(9);
    } else {
      sqLiteStatement.bindString(9, analyticsEvent.osVersion);
    }
    if (analyticsEvent.deviceModel == null) {
      sqLiteStatement.bindNull(10);
    } else {
      sqLiteStatement.bindString(10, analyticsEvent.deviceModel);
    }
    if (analyticsEvent.durationMs == null) {
      sqLiteStatement.bindNull(11);
    } else {
      sqLiteStatement.bindDouble(analyticsEvent.durationMs, 11);
    }
    if (analyticsEvent.source == null) {
      sqLiteStatement.bindNull(12);
    } else {
      sqLiteStatement.bindString(12, analyticsEvent.source);
    }
    if (analyticsEvent.payload == null) {
      sqLiteStatement.bindNull(13);
    } else {
      sqLiteStatement.bindString(13, analyticsEvent.payload);
    }
    if (analyticsEvent.extra == null) {
      sqLiteStatement.bindNull(14);
    } else {
      sqLiteStatement.bindString(14, analyticsEvent.extra);
    }
    sqLiteStatement.bindLong(15, analyticsEvent.priority);
    sqLiteStatement.bindLong(16, analyticsEvent.id);
  }
}

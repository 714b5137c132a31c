/*
 * Parses a JSON sync payload and replaces stored data in a fixed order: user profiles, then an
 * alarm snapshot and measurements from one nested object, then a single record. isWithinLimit
 * gates the whole call using two stored integers: maxAllowed, the number of the last payload
 * applied, and lastSeen, the retentionDays value at that time. Both are written only after every
 * section has run, so a payload that throws is not recorded and can be applied again. Each section
 * fetches the database and its DAO from the CounterTable singleton and is skipped when either is
 * null. Any exception is caught and printed.
 */
package app.revenue.tracking;

import app.sync2.DebugLog;

import app.launcher.ServiceLauncher;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import app.model2.Alarm;
import app.model2.Counter;
import app.model2.Measurement;
import app.model2.Record;
import app.model2.Settings2;
import app.model2.UserProfile;
import app.model2.Version;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.SharedPref;

import dao.ItemSource;
import dao.RecordSource;
import dao.SettingsTable;
import dao.SnapshotTable;
import app.tables.CounterTable;

import core.util.UnitValue;

/**
 * Stores the profiles, counters, measurements and record of a sync payload in the database,
 * unless the payload is not newer than the one applied last.
 */
public final class SyncPayloadHandler {
    /**
     * Number of the last applied payload; the default -1 lets a first payload numbered 0 or higher
     * through isWithinLimit.
     */
    public final SharedPref maxAllowed =
            new SharedPref<Integer>(DebugLog.decodeString(""), -1);
    /**
     * retentionDays as recorded when the last payload was applied; the default -1 makes
     * isWithinLimit return false while retentionDays is 0 or more.
     */
    public final SharedPref lastSeen =
            new SharedPref<Integer>(DebugLog.decodeString(""), -1);

    /**
     * The text must be a JSON object; anything else throws a JSONException, which is caught below
     * before anything is stored.
     */
    public final void applySyncPayload(String str) {
        try {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            JSONObject jSONObject = new JSONObject(str);
            // optInt yields 0 when the key is missing, so a payload without a number is handled as
            // number 0.
            int optInt = jSONObject.optInt(DebugLog.decodeString(""));
            // A true result means the payload is not newer than the last one applied, so nothing
            // is stored and the stored values stay as they are.
            if (isWithinLimit(optInt)) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                return;
            }
            JSONArray optJSONArray = jSONObject.optJSONArray(DebugLog.decodeString(""));
            if (optJSONArray != null) {
                // All profiles are built before any database write. An array element that is not
                // an object makes optJSONObject return null, and the resulting exception ends the
                // call with the stored profiles untouched.
                ArrayList arrayList = new ArrayList();
                int length = optJSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    String optString = optJSONObject.optString(DebugLog.decodeString(""));
                    int optInt2 = optJSONObject.optInt(DebugLog.decodeString(""));
                    int optInt3 = optJSONObject.optInt(DebugLog.decodeString(""));
                    int optInt4 = optJSONObject.optInt(DebugLog.decodeString(""));
                    int optInt5 = optJSONObject.optInt(DebugLog.decodeString(""));
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray(DebugLog.decodeString(""));
                    if (optJSONArray2 != null) {
                        int length2 = optJSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i2);
                            // Each inner item becomes one UserProfile. The outer entry's string
                            // and four ints are repeated in every profile it yields, so an entry
                            // with 3 inner items gives 3 profiles sharing those values.
                            arrayList.add(new UserProfile(optString, optInt2, optJSONObject2.optString(DebugLog.decodeString("")),
                                    optJSONObject2.optString(DebugLog.decodeString("")),
                                    optJSONObject2.optString(DebugLog.decodeString("")),
                                    optJSONObject2.optInt(DebugLog.decodeString("")), optInt4, optInt3, optInt5));
                        }
                    }
                }
                SmartDatabase database = CounterTable.Companion.getInstance().database;
                if (database != null) {
                    ItemSource profileDao = database.getItemSource();
                    if (profileDao != null) {
                        ArrayList existing = profileDao.getAll();
                        // Stored profiles are removed only when there are any.
                        if (existing.isEmpty()) {
                            existing = null;
                        }
                        if (existing != null) {
                            profileDao.deleteAll(existing);
                        }
                        // The stored set is replaced, not merged. A present but empty array
                        // therefore clears every stored profile, while a missing array leaves them
                        // as they are.
                        profileDao.insertAll(arrayList);
                    }
                }
            }
            JSONObject optJSONObject3 = jSONObject.optJSONObject(DebugLog.decodeString(""));
            if (optJSONObject3 != null) {
                JSONObject optJSONObject4 = optJSONObject3.optJSONObject(DebugLog.decodeString(""));
                // A missing sub-object gives the counter 0 rather than skipping the snapshot.
                Counter counter = new Counter(optJSONObject4 != null ? optJSONObject4.optInt(DebugLog.decodeString("")) : 0);
                JSONObject optJSONObject5 = optJSONObject3.optJSONObject(DebugLog.decodeString(""));
                Counter counter2 = new Counter(optJSONObject5 != null ? optJSONObject5.optInt(DebugLog.decodeString("")) : 0);
                JSONObject optJSONObject6 = optJSONObject3.optJSONObject(DebugLog.decodeString(""));
                // Each of the three version parts falls back to 0 separately when the sub-object
                // is absent.
                Version version = new Version(optJSONObject6 != null ? optJSONObject6.optInt(DebugLog.decodeString("")) : 0, optJSONObject6 != null ? optJSONObject6.optInt(DebugLog.decodeString("")) : 0, optJSONObject6 != null ? optJSONObject6.optInt(DebugLog.decodeString("")) : 0);
                CounterTable routeTableHolder2 = CounterTable.Companion.getInstance();
                Alarm alarm = new Alarm(0L, counter, counter2, version);
                SmartDatabase database2 = routeTableHolder2.database;
                if (database2 != null) {
                    SnapshotTable alarmDao = database2.getSnapshotTable();
                    if (alarmDao != null) {
                        Alarm currentAlarm = routeTableHolder2.currentAlarm();
                        // unitValue serves only as a marker that the existing alarm was updated;
                        // it stays null when there is none, which leads to the insert below.
                        UnitValue unitValue = null;
                        if (currentAlarm != null) {
                            // Copying the fields into the stored alarm keeps its own id, whereas
                            // the fresh Alarm carries id 0L.
                            currentAlarm.version = alarm.version;
                            currentAlarm.secondCounter = alarm.secondCounter;
                            currentAlarm.firstCounter = alarm.firstCounter;
                            alarmDao.update(currentAlarm);
                            unitValue = UnitValue.INSTANCE;
                        }
                        if (unitValue == null) {
                            alarmDao.insert(alarm);
                        }
                    }
                }
                JSONArray optJSONArray3 = optJSONObject3.optJSONArray(DebugLog.decodeString(""));
                if (optJSONArray3 != null) {
                    ArrayList arrayList3 = new ArrayList();
                    int length3 = optJSONArray3.length();
                    for (int i3 = 0; i3 < length3; i3++) {
                        JSONObject optJSONObject7 = optJSONArray3.optJSONObject(i3);
                        arrayList3.add(new Measurement(optJSONObject7.optString(DebugLog.decodeString("")), optJSONObject7.optInt(DebugLog.decodeString("")), optJSONObject7.optInt(DebugLog.decodeString("")), optJSONObject7.optInt(DebugLog.decodeString("")), optJSONObject7.optInt(DebugLog.decodeString(""))));
                    }
                    SmartDatabase database3 = CounterTable.Companion.getInstance().database;
                    if (database3 != null) {
                        RecordSource measurementDao = database3.getNotifyDao();
                        if (measurementDao != null) {
                            // Stored measurements are replaced wholesale, even by an empty array;
                            // a missing array skips this block and keeps them.
                            measurementDao.deleteAll(measurementDao.getAll());
                            measurementDao.insertAll(arrayList3);
                        }
                    }
                }
            }
            // Keys absent from this object produce org.json's empty-string default, which is then
            // stored in the record fields.
            JSONObject optJSONObject8 = jSONObject.optJSONObject(DebugLog.decodeString(""));
            if (optJSONObject8 != null) {
                String optString2 = optJSONObject8.optString(DebugLog.decodeString(""));
                String optString3 = optJSONObject8.optString(DebugLog.decodeString(""));
                String optString4 = optJSONObject8.optString(DebugLog.decodeString(""));
                String optString5 = optJSONObject8.optString(DebugLog.decodeString(""));
                String optString6 = optJSONObject8.optString(DebugLog.decodeString(""));
                Record record = null;
                SmartDatabase database4 = CounterTable.Companion.getInstance().database;
                SettingsTable settingsDao = database4 != null ? database4.getSettingsDao() : null;
                // There is one record at most. When it exists it is edited and updated in place,
                // and `record` is set so the insert further down is skipped.
                Record record2 = settingsDao != null ? settingsDao.get() : null;
                if (record2 != null) {
                    record2.title = optString2;
                    record2.category = optString3;
                    record2.subtitle = optString4;
                    record2.source = optString5;
                    record2.tag = optString6;
                    SmartDatabase database5 = CounterTable.Companion.getInstance().database;
                    if (database5 != null) {
                        SettingsTable settingsDao2 = database5.getSettingsDao();
                        if (settingsDao2 != null) {
                            settingsDao2.update(record2);
                        }
                    }
                    record = record2;
                }
                // `record` stays null only when no record could be read, including when the DAO
                // itself was null. That case leads to an insert, which also needs a non-null
                // database.
                if (record == null) {
                    CounterTable counterTable = CounterTable.Companion.getInstance();
                    Record newRecord = new Record(0L, optString2, optString3, optString4, optString5, optString6);
                    SmartDatabase database6 = counterTable.database;
                    if (database6 != null) {
                        SettingsTable recordDao2 = database6.getSettingsDao();
                        if (recordDao2 != null) {
                            recordDao2.insert(newRecord);
                        }
                    }
                }
            }
            // The markers are set only after every section has run. For example, after payload 12
            // is applied, a later payload 12 or lower is skipped until retentionDays changes.
            this.maxAllowed.set(optInt);
            Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
            // A null settings object records 0, matching the fallback isWithinLimit uses for the
            // same value.
            this.lastSeen.set(settings != null ? settings.retentionDays : 0);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.decodeString("");
            e.getLocalizedMessage();
            DebugLog.decodeString("");
        }
    }

    /**
     * Returns true to skip a payload. With lastSeen 7, retentionDays 7 and maxAllowed 12, payload
     * 12 is skipped and payload 13 is applied. If retentionDays rises to 8, then 7 < 8 and even
     * payload 5 is applied.
     */
    public final boolean isWithinLimit(int limit) {
        int intValue = ((Number) this.lastSeen.get()).intValue();
        Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
        if (intValue < (settings != null ? settings.retentionDays : 0)) {
            return false;
        }
        return limit <= ((Number) this.maxAllowed.get()).intValue();
    }
}

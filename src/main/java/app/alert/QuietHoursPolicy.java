/*
 * Decides whether four kinds of alert may be shown now, stores the rule set those checks read, and
 * reports whether system notifications are off. Each evaluate method is a suspendable state
 * machine. It first asks the log DAO for a count under its own WidgetStyle and refuses when the
 * count is above zero. It then tests the optional rule object carried by the Sample against a
 * daily window through isWithinWindow. The count rule also inspects recent readings, the schedule
 * rule requires an empty note store, and the cooldown rule requires enough days since a stored
 * timestamp. parseConfig builds that Sample from JSON and puts it in place of the stored reminder
 * records.
 */
package app.alert;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.bloodsugar.room.RoomDataSource;

import records.DaoHolder;

import kotlin.coroutines.Continuation;

import app.core2.AppContext;
import app.core2.GlucoseAdvisor;
import app.core2.PrefValue;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.db.DataSource;
import app.db.RecordRepository;
import app.health.db.DatabaseManager;
import app.model.GlucoseReading;
import app.model.Reading;
import app.model.Sample;
import app.model3.GlucoseLevel;
import app.model3.GlucoseUnit;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;


import app.entity.Address2;
import app.entity.Bounds;
import app.entity.Contact;
import app.entity.Coordinates;
import app.entity.Rating;

import kotlinx.coroutines.CoroutineScope;

import kotlin.reflect.KProperty;

import kotlin.text.Regex;

import android.app.NotificationManager;
import android.os.Build;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class QuietHoursPolicy {
    /**
     * Two property references built in the static block; evaluateCooldownRule reads element 1
     * while checking the cooldown.
     */
    public static final KProperty<Object>[] properties;
    /**
     * Coroutine scope handed in by whoever constructs the policy.
     */
    public final CoroutineScope settings;
    public final String logTag;
    /**
     * Preference created once per instance in the constructor, with a default of 0.
     */
    public final PrefValue lastUpdate;

    public static boolean areNotificationsBlocked() {
        // Below API 26 the method reports notifications as not blocked without asking the system.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                AppContext.INSTANCE.getClass();
                // The service lookup is null-checked before the cast, so a missing service ends up
                // in the catch below rather than in a NullPointerException at the call site.
                Object systemService = AppContext.requireContext().getSystemService(DebugLog.decodeString(""));
                Intrinsics.checkNotNull(systemService, DebugLog.decodeString(""));
                boolean areNotificationsEnabled = ((NotificationManager) systemService).areNotificationsEnabled();
                return !areNotificationsEnabled;
            } catch (Exception e) {
                // Any failure, including a failed cast, is treated as not blocked.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


    public static boolean isWithinWindow(String start, String end, long currentTimeMillis) {
        try {
            // All three Time objects are set to the same instant so that start and end share
            // today's date, and only their hour and minute are replaced below; seconds stay those
            // of the current instant.
            Time current = new Time();
            Time startTime = new Time();
            Time endTime = new Time();

            current.set(currentTimeMillis);
            startTime.set(currentTimeMillis); // clone date
            endTime.set(currentTimeMillis);

            // Only a split that yields exactly two fields changes the start bound; otherwise
            // startTime stays equal to the current time, so that bound can never exclude now.
            String[] startParts = new Regex(DebugLog.decodeString("")).split(start, 0).toArray(new String[0]);
            Intrinsics.checkNotNull(startParts, DebugLog.decodeString(""));

            String[] startFields = (String[]) startParts;
            if (startFields.length == 2) {
                // parseInt throws on a non-numeric field, and the catch below turns that into
                // true.
                startTime.hour = Integer.parseInt(startFields[0]);
                startTime.minute = Integer.parseInt(startFields[1]);
            }

            String[] endParts = new Regex(DebugLog.decodeString("")).split(end, 0).toArray(new String[0]);
            Intrinsics.checkNotNull(endParts, DebugLog.decodeString(""));

            String[] endFields = (String[]) endParts;
            if (endFields.length == 2) {
                endTime.hour = Integer.parseInt(endFields[0]);
                endTime.minute = Integer.parseInt(endFields[1]);
            }

            // Both bounds are inclusive. With start fields 8 and 30 and end fields 20 and 0, a
            // current time of 12:15 is neither before 08:30 nor after 20:00, so the result is
            // true; at 21:00 the time is after the end and the result is false.
            return !current.before(startTime) && !current.after(endTime);
        } catch (Exception e) {
            e.printStackTrace();
            // A split or parse failure counts as inside the window, so a malformed window never
            // blocks an alert by itself.
            return true;
        }
    }

    /**
     * 记录数大于0或不在时间段内时返回false
     */
    public static final Object evaluateTimeRule(QuietHoursPolicy policy, Sample alert, Continuation continuation) {
        CanShowInfoAlertState state;
        resume:
        {
            // A continuation of this method's own state class with the sign bit set marks a
            // resumption, so the bit is cleared and the saved state reused; any other continuation
            // is wrapped in a fresh state that later resumes the caller.
            if (continuation instanceof CanShowInfoAlertState) {
                state = (CanShowInfoAlertState) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new CanShowInfoAlertState(policy, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Label 0 is the first entry and label 1 is the return after the log query suspended; any
        // other label is rejected.
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            // On resumption the arguments saved before suspending are restored instead of relying
            // on the parameters of this call.
            alert = state.spilledAlert;
            policy = state.spilledManager;
            // A failure delivered as the resumed result is rethrown before the count is read.
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            DebugLog.decodeString("");
            DatabaseManager.lock.getClass();
            RoomDataSource logDao = DatabaseManager.Holder.getManager().logDao;
            // The arguments are spilled and the label set to 1 before the query, so a suspended
            // query resumes straight at the count check.
            state.spilledManager = policy;
            state.spilledAlert = alert;
            state.label = 1;
            result = logDao.queryData(WidgetStyle.THEMED, state);
            // A suspended query passes COROUTINE_SUSPENDED up to the caller; the count arrives
            // later in state.result.
            if (result == suspended) {
                return suspended;
            }
        }

        // A positive count from the THEMED query blocks the alert before the time window is looked
        // at.
        if (((Number) result).intValue() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }

        // Without a tag the window check is skipped and the alert is allowed.
        Address2 timeWindow = alert.tag;
        if (timeWindow != null) {
            String startTime = timeWindow.startTime;
            String endTime = timeWindow.endTime;

            long currentTimeMillis = System.currentTimeMillis();
            if (!isWithinWindow(startTime, endTime, currentTimeMillis)) {
                DebugLog.decodeString("");
                timeWindow.toString();
                return Boolean.FALSE;
            }
        }

        DebugLog.decodeString("");
        return Boolean.TRUE;
    }

    /**
     * 记录数大于0、不在时间段内或最近N条读数中有正常值时返回false
     */
    public static final Object evaluateCountRule(QuietHoursPolicy policy, Sample alert, Continuation continuation) {
        CanShowAbnormalAlertState state;
        resume:
        {
            if (continuation instanceof CanShowAbnormalAlertState) {
                state = (CanShowAbnormalAlertState) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new CanShowAbnormalAlertState(policy, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            alert = state.spilledAlert;
            policy = state.spilledManager;
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            DebugLog.decodeString("");
            DatabaseManager.lock.getClass();
            RoomDataSource logDao = DatabaseManager.Holder.getManager().logDao;
            state.spilledManager = policy;
            state.spilledAlert = alert;
            state.label = 1;
            // Same suspend-and-resume pattern as the time rule, queried under SUMMARY.
            result = logDao.queryData(WidgetStyle.SUMMARY, state);
            if (result == suspended) {
                return suspended;
            }
        }

        if (((Number) result).intValue() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }

        // A null note skips the window, reading and level checks and allows the alert.
        Coordinates rule = alert.note;
        if (rule != null) {
            String startTime = rule.startTime;
            String endTime = rule.endTime;

            long currentTimeMillis = System.currentTimeMillis();
            if (!isWithinWindow(startTime, endTime, currentTimeMillis)) {
                DebugLog.decodeString("");
                rule.toString();
                return Boolean.FALSE;
            }
            DatabaseManager.lock.getClass();
            // rule.count sets both the page requested here and the minimum number of readings the
            // check below demands.
            ArrayList recentReadings = DatabaseManager.Holder.getManager().sleepDao.database.listPage(rule.count);
            boolean shouldShow = false;
            // An empty page becomes null, which leaves shouldShow false and blocks the alert.
            if (recentReadings.isEmpty()) {
                recentReadings = null;
            }
            if (recentReadings != null) {
                // Fewer readings than rule.count also block; for example, a count of 3 with only
                // two stored readings returns false.
                if (recentReadings.size() < rule.count) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                Iterable<Reading> readings = recentReadings;
                for (Reading reading : readings) {
                    GlucoseAdvisor.INSTANCE.getClass();
                    AppContext.INSTANCE.getClass();
                    // The user's unit code comes from a preference defaulting to 0 and is read
                    // again for each reading; adjustForUnit then turns the reading's value and
                    // unit into that code's terms.
                    PrefValue readerPref = new PrefValue<>(DebugLog.decodeString(""), 0);
                    KProperty<Object> levelProperty = GlucoseAdvisor.prefDelegates[4];
                    int unit = ((Number) readerPref.read()).intValue();
                    float normalizedValue = GlucoseAdvisor.adjustForUnit(reading.unit, reading.value, unit);
                    GlucoseLevel level;
                    // A reading with no category is treated as NORMAL and therefore blocks the
                    // alert.
                    GlucoseReading glucose = reading.resolveCategory();
                    if (glucose != null) {
                        GlucoseUnit thresholdUnit = GlucoseAdvisor.levelFor(glucose.unit);
                        float high1 = glucose.lowThreshold;
                        float high2 = glucose.highThreshold;
                        float veryHigh = glucose.reading;
                        // Thresholds of ordinal 0 are divided when the user's unit is not the
                        // MG_DL code, and thresholds of ordinal 1 are multiplied when it is not
                        // the MMOL_L code. For example, ordinal 0 with 70, 180 and 250 becomes
                        // about 3.9, 10.0 and 13.9.
                        int ordinal = thresholdUnit.ordinal();
                        // thresholds are converted to the user's unit (factor 18 between the two units)
                        if (ordinal != 0) {
                            if (ordinal == 1 && unit != GlucoseUnit.MMOL_L.code) {
                                float factor = 18;
                                high1 *= factor;
                                high2 *= factor;
                                veryHigh *= factor;
                            }
                        } else if (unit != GlucoseUnit.MG_DL.code) {
                            float factor = 18;
                            high1 /= factor;
                            high2 /= factor;
                            veryHigh /= factor;
                        }
                        // The three thresholds form half-open bands: below high1 is LOW, [high1,
                        // high2) is NORMAL, [high2, veryHigh) is HIGH, and the rest is VERY_HIGH.
                        // With the numbers above, 5.5 is NORMAL and 12.0 is HIGH.
                        level = normalizedValue < high1 ? GlucoseLevel.LOW
                                : (high1 <= normalizedValue && normalizedValue < high2) ? GlucoseLevel.NORMAL
                                : (high2 <= normalizedValue && normalizedValue < veryHigh) ? GlucoseLevel.HIGH
                                : GlucoseLevel.VERY_HIGH;
                    } else {
                        level = GlucoseLevel.NORMAL;
                    }
                    // A single NORMAL reading anywhere in the page blocks the alert; shouldShow
                    // becomes true only after every reading falls in another band.
                    if (level == GlucoseLevel.NORMAL) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        return Boolean.FALSE;
                    }
                }
                shouldShow = true;
            }
            // Only reached with an empty page, because every other path through the loop has
            // already returned or set shouldShow.
            if (!shouldShow) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
        }
        DebugLog.decodeString("");
        return Boolean.TRUE;
    }

    /**
     * 记录数大于0、已有数据或不在时间段内时返回false
     */
    public static final Object evaluateScheduleRule(QuietHoursPolicy policy, Sample alert, Continuation continuation) {
        CanShowNoAlarmAlertState state;
        resume:
        {
            if (continuation instanceof CanShowNoAlarmAlertState) {
                state = (CanShowNoAlarmAlertState) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new CanShowNoAlarmAlertState(policy, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            alert = state.spilledAlert;
            policy = state.spilledManager;
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            DatabaseManager.lock.getClass();
            RoomDataSource logDao = DatabaseManager.Holder.getManager().logDao;
            state.spilledManager = policy;
            state.spilledAlert = alert;
            state.label = 1;
            // Same suspend-and-resume pattern, queried under PLAIN.
            result = logDao.queryData(WidgetStyle.PLAIN, state);
            if (result == suspended) {
                return suspended;
            }
        }

        if (((Number) result).intValue() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }
        DatabaseManager.lock.getClass();
        // Any record in the note store's data source blocks the alert, and this is checked before
        // the time window.
        if (((DataSource) DatabaseManager.Holder.getManager().noteDao.dao).getAll().size() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }

        // A null reading field skips the window check and allows the alert.
        Contact contact = alert.reading;
        if (contact != null) {
            String startTime = contact.startTime;
            String endTime = contact.endTime;

            long currentTimeMillis = System.currentTimeMillis();
            if (!isWithinWindow(startTime, endTime, currentTimeMillis)) {
                DebugLog.decodeString("");
                contact.toString();
                return Boolean.FALSE;
            }
        }

        DebugLog.decodeString("");
        return Boolean.TRUE;
    }

    /**
     * 是否在冷却周期内
     */
    public static final Object evaluateCooldownRule(QuietHoursPolicy policy, Sample sample, Continuation continuation) {
        CanShowLongTimeAlertState state;
        resume:
        {
            if (continuation instanceof CanShowLongTimeAlertState) {
                state = (CanShowLongTimeAlertState) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new CanShowLongTimeAlertState(policy, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            sample = state.spilledAlert;
            policy = state.spilledManager;
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            DebugLog.decodeString("");
            DatabaseManager.lock.getClass();
            RoomDataSource logDao = DatabaseManager.Holder.getManager().logDao;
            state.spilledManager = policy;
            state.spilledAlert = sample;
            state.label = 1;
            // Same suspend-and-resume pattern, queried under DAYS_COUNTER.
            result = logDao.queryData(WidgetStyle.DAYS_COUNTER, state);
            if (result == suspended) {
                return suspended;
            }
        }

        if (((Number) result).intValue() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }

        // A null source skips both the window and the day count and allows the alert.
        Bounds bounds = sample.source;
        if (bounds != null) {
            String startTime = bounds.startTime;
            String endTime = bounds.endTime;

            long currentTimeMillis = System.currentTimeMillis();
            if (!isWithinWindow(startTime, endTime, currentTimeMillis)) {
                DebugLog.decodeString("");
                bounds.toString();
                return Boolean.FALSE;
            }

            AppContext.INSTANCE.getClass();
            // The stored timestamp defaults to Long.MIN_VALUE when nothing has been saved.
            PrefValue readerPref = new PrefValue<>(
                    DebugLog.decodeString(""),
                    Long.MIN_VALUE
            );
            KProperty<Object> property = properties[1];
            // Whole days are taken from the absolute difference, so a timestamp in the future
            // counts too. A value stored three and a half days ago gives 3, which blocks when
            // minDays is 4. With the default, now minus Long.MIN_VALUE wraps to Long.MIN_VALUE
            // plus now, whose absolute value is roughly 2^63 ms minus now, about 10^11 days, so
            // the rule passes.
            long daysSince = TimeUnit.MILLISECONDS.toDays(
                    Math.abs(System.currentTimeMillis() - ((Number) readerPref.read()).longValue())
            );
            if (daysSince < bounds.minDays) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
        }

        DebugLog.decodeString("");
        return Boolean.TRUE;
    }

    public static void parseConfig(String jsonString) {
        try {
            DebugLog.decodeString("");

            // Null or empty input returns early and leaves the stored records as they were.
            if (jsonString == null || jsonString.length() == 0) {
                return;
            }

            JSONObject json = new JSONObject(jsonString);

            // optInt and optString return 0 and an empty string for a missing key, so absent
            // fields become defaults instead of errors.
            int id = json.optInt(DebugLog.decodeString(""));
            int delayHours = json.optInt(DebugLog.decodeString(""));
            int index = json.optInt(DebugLog.decodeString(""));

            // Each nested object is optional; when absent, its rule stays null, and the evaluate
            // methods skip a null rule object.
            JSONObject delayJson = json.optJSONObject(DebugLog.decodeString(""));
            Address2 delayPolicy = null;
            if (delayJson != null) {
                delayPolicy = new Address2(
                        delayJson.optString(DebugLog.decodeString("")),
                        delayJson.optString(DebugLog.decodeString("")),
                        delayJson.optInt(DebugLog.decodeString(""))
                );
            }

            JSONObject absoluteJson = json.optJSONObject(DebugLog.decodeString(""));
            Contact absolutePolicy = null;
            if (absoluteJson != null) {
                absolutePolicy = new Contact(
                        absoluteJson.optString(DebugLog.decodeString("")),
                        absoluteJson.optString(DebugLog.decodeString("")),
                        absoluteJson.optInt(DebugLog.decodeString(""))
                );
            }

            JSONObject rule3Json = json.optJSONObject(DebugLog.decodeString(""));
            Coordinates rule3Result = null;
            if (rule3Json != null) {
                String startTime = rule3Json.optString(DebugLog.decodeString(""));
                String endTime = rule3Json.optString(DebugLog.decodeString(""));
                int first = rule3Json.optInt(DebugLog.decodeString(""));
                int second = rule3Json.optInt(DebugLog.decodeString(""));
                // Coordinates takes the two ints before the two time strings, in a different order
                // from the reads above.
                rule3Result = new Coordinates(first, second, startTime, endTime);
            }

            JSONObject cooldownJson = json.optJSONObject(DebugLog.decodeString(""));
            Bounds coolDownRule = null;
            if (cooldownJson != null) {
                String startTime = cooldownJson.optString(DebugLog.decodeString(""));
                String endTime = cooldownJson.optString(DebugLog.decodeString(""));
                int first = cooldownJson.optInt(DebugLog.decodeString(""));
                int second = cooldownJson.optInt(DebugLog.decodeString(""));
                // Bounds follows the same argument order as Coordinates: ints first, then start
                // and end.
                coolDownRule = new Bounds(first, second, startTime, endTime);
            }

            Rating rule5Result = null;
            JSONObject rule5Json = json.optJSONObject(DebugLog.decodeString(""));
            if (rule5Json != null) {
                rule5Result = new Rating(
                        rule5Json.optInt(DebugLog.decodeString(""))
                );
            }

            // The first argument is always 0L; the remaining arguments carry the top-level ints
            // and the five optional rules in the order they were parsed.
            Sample rule = new Sample(
                    0L,
                    id,
                    delayHours,
                    index,
                    delayPolicy,
                    absolutePolicy,
                    rule3Result,
                    coolDownRule,
                    rule5Result
            );

            DatabaseManager.lock.getClass();
            DaoHolder dao = DatabaseManager.Holder.getManager().reminderDao;

            // deleteAll receives every record that getAll returned, and an empty list skips the
            // delete; the new Sample is inserted afterwards either way.
            ArrayList existing = ((RecordRepository) dao.dao).getAll();
            if (existing.isEmpty()) {
                existing = null;
            }
            if (existing != null) {
                ((RecordRepository) dao.dao).deleteAll(existing);
            }
            ((RecordRepository) DatabaseManager.Holder.getManager().reminderDao.dao).insert(rule);
        } catch (Throwable thrown) {
            // Any failure propagates unchanged, including the checked JSONException from the
            // constructor; writing throw in front of the call lets the compiler treat the catch as
            // exiting.
            throw rethrow(thrown);
        }
    }

    public QuietHoursPolicy(
            final CoroutineScope settings
    ) {
        this.settings = settings;
        // Set once here and never reassigned.
        this.logTag = DebugLog.decodeString("");

        AppContext.INSTANCE.getClass();
        // A Long preference with default 0, owned by this instance.
        this.lastUpdate = new PrefValue<Long>(DebugLog.decodeString(""), Long.valueOf(0));
    }

    static {
        // Both references are stored, but only the first is passed through Reflection.property1.
        KProperty[] props = new KProperty[2];
        PropertyReference1Impl first = new PropertyReference1Impl(QuietHoursPolicy.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        Reflection.property1(first);
        props[0] = first;
        props[1] = new PropertyReference1Impl(QuietHoursPolicy.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        properties = props;
    }

    // Rethrows any throwable, including checked ones, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at runtime, so the original throwable leaves as is
        // and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}

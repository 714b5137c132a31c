package app.alert;

import kotlin.jvm.internal.Reflection;
import internal.Preconditions;
import kotlin.jvm.internal.PropertyReference1Impl;

import cache.Cache;

import reminder.ReminderDao;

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

import history.LogDao;

import rules.Address2;
import rules.Bounds;
import rules.Contact;
import rules.Coordinates;
import rules.Rating;

import kotlinx.coroutines.CoroutineScope;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import android.app.NotificationManager;
import android.os.Build;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class QuietHoursPolicy {
    public static final KProperty<Object>[] properties;
    public final CoroutineScope settings;
    public final String logTag;
    public final PrefValue lastUpdate;

    public static boolean areNotificationsBlocked() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                AppContext.INSTANCE.getClass();
                Object systemService = AppContext.requireContext().getSystemService(DebugLog.decodeString(""));
                Preconditions.checkNotNull(systemService, DebugLog.decodeString(""));
                boolean areNotificationsEnabled = ((NotificationManager) systemService).areNotificationsEnabled();
                return !areNotificationsEnabled;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


    public static boolean isWithinWindow(String start, String end, long currentTimeMillis) {
        try {
            Time current = new Time();
            Time startTime = new Time();
            Time endTime = new Time();

            current.set(currentTimeMillis);
            startTime.set(currentTimeMillis); // clone date
            endTime.set(currentTimeMillis);

            String[] startParts = new StringsKt(DebugLog.decodeString("")).split(start).toArray(new String[0]);
            Preconditions.checkNotNull(startParts, DebugLog.decodeString(""));

            String[] startFields = (String[]) startParts;
            if (startFields.length == 2) {
                startTime.hour = Integer.parseInt(startFields[0]);
                startTime.minute = Integer.parseInt(startFields[1]);
            }

            String[] endParts = new StringsKt(DebugLog.decodeString("")).split(end).toArray(new String[0]);
            Preconditions.checkNotNull(endParts, DebugLog.decodeString(""));

            String[] endFields = (String[]) endParts;
            if (endFields.length == 2) {
                endTime.hour = Integer.parseInt(endFields[0]);
                endTime.minute = Integer.parseInt(endFields[1]);
            }

            return !current.before(startTime) && !current.after(endTime);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 记录数大于0或不在时间段内时返回false
     */
    public static final Object evaluateTimeRule(QuietHoursPolicy policy, Sample alert, Continuation continuation) {
        TimeRuleContinuation state;
        resume:
        {
            if (continuation instanceof TimeRuleContinuation) {
                state = (TimeRuleContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new TimeRuleContinuation(policy, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            alert = state.rule;
            policy = state.policy;
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            DebugLog.decodeString("");
            DatabaseManager.Companion.getClass();
            LogDao logDao = DatabaseManager.Holder.getManager().logDao;
            state.policy = policy;
            state.rule = alert;
            state.label = 1;
            result = logDao.queryData(AlarmSettings.TIME, state);
            if (result == suspended) {
                return suspended;
            }
        }

        if (((Number) result).intValue() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }

        Address2 timeWindow = alert.timeWindow;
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
        CountRuleContinuation state;
        resume:
        {
            if (continuation instanceof CountRuleContinuation) {
                state = (CountRuleContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new CountRuleContinuation(policy, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            alert = state.rule;
            policy = state.policy;
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            DebugLog.decodeString("");
            DatabaseManager.Companion.getClass();
            LogDao logDao = DatabaseManager.Holder.getManager().logDao;
            state.policy = policy;
            state.rule = alert;
            state.label = 1;
            result = logDao.queryData(AlarmSettings.COUNT, state);
            if (result == suspended) {
                return suspended;
            }
        }

        if (((Number) result).intValue() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }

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
            DatabaseManager.Companion.getClass();
            ArrayList recentReadings = DatabaseManager.Holder.getManager().sleepDao.dataSource.findRecent(rule.count);
            boolean shouldShow = false;
            if (recentReadings.isEmpty()) {
                recentReadings = null;
            }
            if (recentReadings != null) {
                if (recentReadings.size() < rule.count) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                Iterable<Reading> readings = recentReadings;
                for (Reading reading : readings) {
                    GlucoseAdvisor.INSTANCE.getClass();
                    AppContext.INSTANCE.getClass();
                    PrefValue readerPref = new PrefValue<>(DebugLog.decodeString(""), 0);
                    KProperty<Object> levelProperty = GlucoseAdvisor.prefDelegates[4];
                    int unit = ((Number) readerPref.read()).intValue();
                    float normalizedValue = GlucoseAdvisor.adjustForUnit(reading.unit, reading.value, unit);
                    GlucoseLevel level;
                    GlucoseReading glucose = reading.resolveCategory();
                    if (glucose != null) {
                        GlucoseUnit thresholdUnit = GlucoseAdvisor.levelFor(glucose.level);
                        float high1 = glucose.lowThreshold;
                        float high2 = glucose.highThreshold;
                        float veryHigh = glucose.reading;
                        int ordinal = thresholdUnit.ordinal();
                        // thresholds are converted to the user's unit (factor 18 between the two units)
                        if (ordinal != 0) {
                            if (ordinal == 1 && unit != GlucoseUnit.MMOL_L.defaultLevel) {
                                float factor = 18;
                                high1 *= factor;
                                high2 *= factor;
                                veryHigh *= factor;
                            }
                        } else if (unit != GlucoseUnit.MG_DL.defaultLevel) {
                            float factor = 18;
                            high1 /= factor;
                            high2 /= factor;
                            veryHigh /= factor;
                        }
                        level = normalizedValue < high1 ? GlucoseLevel.LOW
                                : (high1 <= normalizedValue && normalizedValue < high2) ? GlucoseLevel.NORMAL
                                : (high2 <= normalizedValue && normalizedValue < veryHigh) ? GlucoseLevel.HIGH
                                : GlucoseLevel.VERY_HIGH;
                    } else {
                        level = GlucoseLevel.NORMAL;
                    }
                    if (level == GlucoseLevel.NORMAL) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        return Boolean.FALSE;
                    }
                }
                shouldShow = true;
            }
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
        ScheduleRuleContinuation state;
        resume:
        {
            if (continuation instanceof ScheduleRuleContinuation) {
                state = (ScheduleRuleContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new ScheduleRuleContinuation(policy, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            alert = state.rule;
            policy = state.policy;
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            DatabaseManager.Companion.getClass();
            LogDao logDao = DatabaseManager.Holder.getManager().logDao;
            state.policy = policy;
            state.rule = alert;
            state.label = 1;
            result = logDao.queryData(AlarmSettings.SCHEDULE, state);
            if (result == suspended) {
                return suspended;
            }
        }

        if (((Number) result).intValue() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }
        DatabaseManager.Companion.getClass();
        if (((DataSource) DatabaseManager.Holder.getManager().noteDao.dataSource).getAll().size() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }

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
        CooldownRuleContinuation state;
        resume:
        {
            if (continuation instanceof CooldownRuleContinuation) {
                state = (CooldownRuleContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new CooldownRuleContinuation(policy, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            sample = state.rule;
            policy = state.policy;
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            DebugLog.decodeString("");
            DatabaseManager.Companion.getClass();
            LogDao logDao = DatabaseManager.Holder.getManager().logDao;
            state.policy = policy;
            state.rule = sample;
            state.label = 1;
            result = logDao.queryData(AlarmSettings.COOLDOWN, state);
            if (result == suspended) {
                return suspended;
            }
        }

        if (((Number) result).intValue() > 0) {
            DebugLog.decodeString("");
            return Boolean.FALSE;
        }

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
            PrefValue readerPref = new PrefValue<>(
                    DebugLog.decodeString(""),
                    Long.MIN_VALUE
            );
            KProperty<Object> property = properties[1];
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

            if (jsonString == null || jsonString.length() == 0) {
                return;
            }

            JSONObject json = new JSONObject(jsonString);

            int id = json.optInt(DebugLog.decodeString(""));
            int delayHours = json.optInt(DebugLog.decodeString(""));
            int index = json.optInt(DebugLog.decodeString(""));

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
                rule3Result = new Coordinates(first, second, startTime, endTime);
            }

            JSONObject cooldownJson = json.optJSONObject(DebugLog.decodeString(""));
            Bounds coolDownRule = null;
            if (cooldownJson != null) {
                String startTime = cooldownJson.optString(DebugLog.decodeString(""));
                String endTime = cooldownJson.optString(DebugLog.decodeString(""));
                int first = cooldownJson.optInt(DebugLog.decodeString(""));
                int second = cooldownJson.optInt(DebugLog.decodeString(""));
                coolDownRule = new Bounds(first, second, startTime, endTime);
            }

            Rating rule5Result = null;
            JSONObject rule5Json = json.optJSONObject(DebugLog.decodeString(""));
            if (rule5Json != null) {
                rule5Result = new Rating(
                        rule5Json.optInt(DebugLog.decodeString(""))
                );
            }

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

            DatabaseManager.Companion.getClass();
            ReminderDao dao = DatabaseManager.Holder.getManager().reminderDao;

            ArrayList existing = ((RecordRepository) dao.repository).getAll();
            if (existing.isEmpty()) {
                existing = null;
            }
            if (existing != null) {
                ((RecordRepository) dao.repository).insertAll(existing);
            }
            ((RecordRepository) DatabaseManager.Holder.getManager().reminderDao.repository).insert(rule);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public QuietHoursPolicy(
            final Cache settings
    ) {
        this.settings = settings;
        this.logTag = DebugLog.decodeString("");

        AppContext.INSTANCE.getClass();
        this.lastUpdate = new PrefValue<Long>(DebugLog.decodeString(""), Long.valueOf(0));
    }

    static {
        KProperty[] props = new KProperty[2];
        PropertyReference1Impl first = new PropertyReference1Impl(QuietHoursPolicy.class, DebugLog.decodeString(""), DebugLog.decodeString(""));
        Reflection.INSTANCE.getClass();
        props[0] = first;
        props[1] = new PropertyReference1Impl(QuietHoursPolicy.class, DebugLog.decodeString(""), DebugLog.decodeString(""));
        properties = props;
    }

    // Rethrows any throwable, including checked ones, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

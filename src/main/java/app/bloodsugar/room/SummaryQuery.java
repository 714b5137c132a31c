/*
 * Assembles six summary Measurements for one id or for all records: the latest reading, then
 * averages over the last few days, the current Monday-to-Sunday week, the current month, the
 * current year and all time. Each load method compares its id with StatusLevel.NONE.value to pick
 * a filtered or unfiltered query. It then converts every reading through GlucoseAdvisor and
 * divides by the count, returning 0 when nothing matches. As in the other query classes, create
 * copies the captured id and store onto a new continuation, and invokeSuspend runs all six loads
 * in order without suspending.
 */
package app.bloodsugar.room;

import kotlin.Unit;

import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.DAY_OF_YEAR;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONDAY;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.SUNDAY;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.pritevik.healthly.lifestyle.R;

import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import app.model.Reading;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model3.GlucoseUnit;
import app.model3.Measurement;
import app.enums.StatusLevel;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core2.GlucoseAdvisor;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadSummaryData$2", f = "BloodSugarDataMember.kt", l = {}, m = "invokeSuspend")
public final class SummaryQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder store;
    public final long userId;


    public SummaryQuery(long userId, DatabaseHolder store, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.userId = userId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SummaryQuery(userId, store, completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((SummaryQuery) (Object) create((CoroutineScope) writeScope, (Continuation) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = (CoroutineSingletons) CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The stored unit is read once, so all six measurements carry the same unit code even
        // though each value is converted separately.
        GlucoseUnit toStore = GlucoseAdvisor.getStoredLevel();
        ArrayList items = new ArrayList();
        // The list order is fixed by these calls, and each value is paired with its own string
        // resource label, so reordering the calls moves both value and label to another index.
        items.add(new Measurement(loadLatestMeasurement(userId), toStore.code, AppContext.getString(R.string.c5)));
        items.add(new Measurement(loadWeeklyAverage(userId), toStore.code, AppContext.getString(R.string.c2)));
        items.add(new Measurement(loadCurrentWeekAverage(userId), toStore.code, AppContext.getString(R.string.c6)));
        items.add(new Measurement(loadCurrentMonthAverage(userId), toStore.code, AppContext.getString(R.string.c4)));
        items.add(new Measurement(loadThisYearAverage(userId), toStore.code, AppContext.getString(R.string.c7)));
        items.add(new Measurement(loadAllTimeAverage(userId), toStore.code, AppContext.getString(R.string.c3)));
        return items;
    }

    // Returns one reading's value converted by GlucoseAdvisor.adjustForUnit. It uses findFirst in
    // the unfiltered case and findLatest(userId) otherwise, and returns 0 when the query finds
    // nothing.
    private float loadLatestMeasurement(long userId) {
        Reading latest;
        if (StatusLevel.NONE.value == userId)
            latest = store.database.findFirst();
        else
            latest = store.database.findLatest(userId);
        return latest != null ? GlucoseAdvisor.adjustForUnit(latest.unit, latest.value, null) : 0.0F;
    }

    // Average from the start of the day three days ago until the end of today.
    private float loadWeeklyAverage(long id) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Going back three days before zeroing the time fields means a call at 15:00 on the 10th
        // starts at 00:00 on the 7th. The window therefore spans four calendar days, today
        // included.
        cal.add(DAY_OF_YEAR, -3);
        cal.set(HOUR_OF_DAY, 0);
        cal.set(MINUTE, 0);
        cal.set(SECOND, 0);
        cal.set(MILLISECOND, 0);
        Date threeDaysAgo = cal.getTime();
        long from = threeDaysAgo.getTime();
        long to = AndroidUtils.endOfToday();
        ArrayList<Reading> readings = StatusLevel.NONE.value == id
                ? (ArrayList)store.database.findBetween(from, to)
                : store.database.findFiltered(id, from, to);
        // An empty list becomes null, so the division never runs with a size of zero. Once
        // converted, readings of 5, 6 and 7 give 18 / 3 = 6.
        ArrayList<Reading> nonEmpty = readings.isEmpty() ? null : readings;
        if (nonEmpty != null) {
            float sum = 0.0F;
            for (Reading reading: nonEmpty) {
                sum += GlucoseAdvisor.adjustToStoredUnit(GlucoseAdvisor.INSTANCE, reading.unit, reading.value);
            }
            sum /= nonEmpty.size();
            return sum;
        }
        return 0.0F;
    }

    // Averages readings from Monday 00:00:00.000 through Sunday 23:59:59.999 of the current week.
    // The two ends are built from two separate Calendar instances, each read from the clock.
    private float loadCurrentWeekAverage(long id) {
        Calendar weekStart = Calendar.getInstance();
        weekStart.setTime(new Date());
        // Setting Monday as the first day before setting DAY_OF_WEEK anchors the week from Monday
        // to Sunday instead of following the locale's first day.
        weekStart.setFirstDayOfWeek(MONDAY);
        weekStart.set(DAY_OF_WEEK, MONDAY);
        weekStart.set(HOUR_OF_DAY, 0);
        weekStart.set(MINUTE, 0);
        weekStart.set(SECOND, 0);
        weekStart.set(MILLISECOND, 0);
        Date startOfWeek = weekStart.getTime();
        long from = startOfWeek.getTime();

        Calendar weekEnd = Calendar.getInstance();
        weekEnd.setTime(new Date());
        weekEnd.setFirstDayOfWeek(MONDAY);
        // Because weekEnd also uses Monday as its first day, SUNDAY resolves to the Sunday that
        // closes the same week. The 23:59:59.999 time keeps that whole day inside the range.
        weekEnd.set(DAY_OF_WEEK, SUNDAY);
        weekEnd.set(HOUR_OF_DAY, 23);
        weekEnd.set(MINUTE, 59);
        weekEnd.set(SECOND, 59);
        weekEnd.set(MILLISECOND, 999);
        Date endOfWeek = weekEnd.getTime();
        long to = endOfWeek.getTime();

        ArrayList<Reading> readings = StatusLevel.NONE.value == id
                ? (ArrayList)store.database.findBetween(from, to)
                : store.database.findFiltered(id, from, to);
        ArrayList<Reading> nonEmpty = readings.isEmpty() ? null : readings;
        if (nonEmpty != null) {
            float sum = 0.0F;
            for (Reading reading: nonEmpty){
                sum += GlucoseAdvisor.adjustToStoredUnit(GlucoseAdvisor.INSTANCE, reading.unit, reading.value);
            }
            sum /= nonEmpty.size();
            return sum;
        }
        return 0.0F;
    }

    // Averages readings from the first to the last day of the current month, both included in
    // full.
    private float loadCurrentMonthAverage(long id) {
        Calendar monthStart = Calendar.getInstance();
        monthStart.setTime(new Date());
        monthStart.set(DATE, monthStart.getActualMinimum(DATE));
        monthStart.set(HOUR_OF_DAY, 0);
        monthStart.set(MINUTE, 0);
        monthStart.set(SECOND, 0);
        monthStart.set(MILLISECOND, 0);
        Date startOfMonth = monthStart.getTime();
        long from = startOfMonth.getTime();

        Calendar monthEnd = Calendar.getInstance();
        monthEnd.setTime(new Date());
        // getActualMaximum(DATE) follows the current month, for example 30 for April or 29 for a
        // leap-year February, so the end lands on that month's last day.
        monthEnd.set(DATE, monthEnd.getActualMaximum(DATE));
        monthEnd.set(HOUR_OF_DAY, 23);
        monthEnd.set(MINUTE, 59);
        monthEnd.set(SECOND, 59);
        monthEnd.set(MILLISECOND, 999);
        Date endOfMonth = monthEnd.getTime();
        long to = endOfMonth.getTime();

        ArrayList<Reading> readings = StatusLevel.NONE.value == id
                ? (ArrayList)store.database.findBetween(from, to)
                : store.database.findFiltered(id, from, to);
        ArrayList<Reading> nonEmpty = readings.isEmpty() ? null : readings;
        if (nonEmpty != null) {
            float sum = 0.0F;
            for (Reading reading: nonEmpty){
                sum += GlucoseAdvisor.adjustToStoredUnit(GlucoseAdvisor.INSTANCE, reading.unit, reading.value);
            }
            sum /= nonEmpty.size();
            return sum;
        }
        return 0.0F;
    }

    // Averages readings over the current calendar year, from midnight on its first day to the last
    // millisecond of its final day.
    private float loadThisYearAverage(long id) {
        Calendar yearStart = Calendar.getInstance();
        yearStart.setTime(new Date());
        yearStart.set(DAY_OF_YEAR, yearStart.getActualMinimum(DAY_OF_YEAR));
        yearStart.set(HOUR_OF_DAY, 0);
        yearStart.set(MINUTE, 0);
        yearStart.set(SECOND, 0);
        yearStart.set(MILLISECOND, 0);
        Date startOfYear = yearStart.getTime();
        long from = startOfYear.getTime();

        Calendar yearEnd = Calendar.getInstance();
        yearEnd.setTime(new Date());
        // getActualMaximum(DAY_OF_YEAR) is 365, or 366 in a leap year, so the end falls on the
        // year's last day.
        yearEnd.set(DAY_OF_YEAR, yearEnd.getActualMaximum(DAY_OF_YEAR));
        yearEnd.set(HOUR_OF_DAY, 23);
        yearEnd.set(MINUTE, 59);
        yearEnd.set(SECOND, 59);
        yearEnd.set(MILLISECOND, 999);
        Date endOfYear = yearEnd.getTime();
        long to = endOfYear.getTime();
        ArrayList<Reading> readings = StatusLevel.NONE.value == id
                ? (ArrayList)store.database.findBetween(from, to)
                : store.database.findFiltered(id, from, to);
        ArrayList<Reading> nonEmpty = readings.isEmpty() ? null : readings;
        if (nonEmpty != null) {
            float sum = 0.0F;
            for (Reading reading: nonEmpty){
                sum += GlucoseAdvisor.adjustToStoredUnit(GlucoseAdvisor.INSTANCE, reading.unit, reading.value);
            }
            sum /= nonEmpty.size();
            return sum;
        }
        return 0.0F;
    }

    // The all-time average has no date range: the unfiltered case reads listAll, and otherwise
    // findAllSince receives the id itself.
    private float loadAllTimeAverage(long id) {
        ArrayList<Reading> readings = id == StatusLevel.NONE.value
                ? (ArrayList)store.database.listAll()
                : store.database.findAllSince(id);
        ArrayList<Reading> nonEmpty = readings.isEmpty() ? null : readings;
        if (nonEmpty != null) {
            float sum = 0.0F;
            for (Reading reading: nonEmpty){
                sum += GlucoseAdvisor.adjustToStoredUnit(GlucoseAdvisor.INSTANCE, reading.unit, reading.value);
            }
            sum /= nonEmpty.size();
            return sum;
        }
        return 0.0F;
    }
}

package app.tables;

import androidx.room.Room;

import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.model2.Alarm;
import app.model2.EventType;
import app.model2.GlucoseReading;
import app.model2.UserProfile;
import app.sync2.DebugLog;
import app.ui.DispatcherHub;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import core.util.Lazy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The ad database: the ad unit configurations of each placement, the stored limits and the log of ad events.
 */
public final class CounterTable {

    public static final Lazy<CounterTable> TABLES = DispatcherHub.createStateFlow(
            LazyThreadSafetyMode.SYNCHRONIZED, Factory.INSTANCE
    );

    public SmartDatabase database;

    public CounterTable() {
        this.database = Room.databaseBuilder(AppContext.requireContext(), SmartDatabase.class, DebugLog.decodeString(""))
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static final class Companion {
        public static CounterTable getInstance() {
            return CounterTable.TABLES.getValue();
        }
    }

    public static final class Factory extends Lambda<CounterTable> implements Function0<CounterTable> {
        public static final Factory INSTANCE = new Factory();

        public Factory() {
            super(0);
        }

        @Override
        public final CounterTable invoke() {
            return new CounterTable();
        }
    }

    /**
     * The ad unit configurations of a placement, in their stored order.
     */
    public final List<UserProfile> findProfiles(String placement) {
        SmartDatabase db = this.database;
        if (db == null) {
            return new ArrayList<>();
        }
        return db.getItemSource().findAllByName(placement);
    }

    /**
     * The stored counters and version, if any.
     */
    public final Alarm currentAlarm() {
        SmartDatabase db = this.database;
        return db != null ? db.getSnapshotTable().get() : null;
    }

    /**
     * The ads shown today: of all ad units when phone is null, else of the placements whose units have that phone.
     */
    public final int routeFor(String phone) {
        SmartDatabase db = this.database;
        if (db == null) {
            return 0;
        }
        int type = EventType.STEP.ordinal();
        long start = AndroidUtils.startOfToday();
        long end = AndroidUtils.endOfToday();
        if (phone == null) {
            return db.getMealDao().countByRange(type, start, end);
        }
        HashSet<String> placements = new HashSet<>();
        for (Object item : db.getItemSource().getAll()) {
            UserProfile profile = (UserProfile) item;
            if (phone.equals(profile.phone)) {
                placements.add(profile.fullName);
            }
        }
        int count = 0;
        for (String placement : placements) {
            count += db.getMealDao().countMatching(type, start, end, placement);
        }
        return count;
    }

    /**
     * Logs an event of an ad unit: placement, platform, event, time and unit id.
     */
    public final void record(UserProfile profile, EventType event) {
        SmartDatabase db = this.database;
        if (db != null) {
            db.getMealDao().insert(new GlucoseReading(profile.fullName, profile.country, event.ordinal(),
                    System.currentTimeMillis(), profile.city));
        }
    }
}

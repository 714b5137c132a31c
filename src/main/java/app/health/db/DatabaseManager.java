package app.health.db;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.ui.DispatcherHub;

import cache.CacheFactory;
import cache.Cache;

import app.sync2.DebugLog;

import app.bloodsugar.room.AppEventsHandler;
import app.bloodsugar.room.AdRecordDaoHolder;
import app.bloodsugar.room.AlertDaoHolder;
import app.bloodsugar.room.DatabaseHolder;
import app.bloodsugar.room.RecordWriter;
import app.bloodsugar.room.RoomDataSource;
import app.bloodsugar.room.SessionEventListener;

import com.pritevik.healthly.lifestyle.common.room.HealthDatabase;

import kotlinx.coroutines.Dispatchers;

import kotlin.LazyThreadSafetyMode;
import core.util.Lazy;

import kotlin.reflect.KProperty;

import app.core4.Database;
import app.core4.DatabaseBuilderFactory;

import app.core2.AppContext;

import records.DaoHolder;

import scope.Config;

public final class DatabaseManager {
    public static final KProperty<Object>[] callbacks;
    public static final DatabaseManager.Holder lock;
    public static final Lazy<DatabaseManager> lazyInstance;
    public final RecordWriter prefsDao;
    public final Cache dispatcher;
    public final AppEventsHandler subscriptionDao;
    public final SessionEventListener locationDao;
    public final AdRecordDaoHolder profileDao;
    public final DaoHolder noteDao;
    public final DaoHolder reminderDao;
    public final RoomDataSource logDao;
    public final DatabaseHolder sleepDao;
    public final AlertDaoHolder waterDao;

    static {
        KProperty<Object>[] properties = new KProperty[1];
        PropertyReference1Impl ref = new PropertyReference1Impl(DatabaseManager.class, DebugLog.decodeString(""), DebugLog.decodeString(""));
        Reflection.factory.getClass();
        properties[0] = ref;
        callbacks = properties;
        lock = new DatabaseManager.Holder();
        lazyInstance = DispatcherHub.createStateFlow(LazyThreadSafetyMode.SYNCHRONIZED, DatabaseFactory.INSTANCE);
    }

    public DatabaseManager() {
        AppContext.INSTANCE.getClass();
        
        Database.Builder builderFactory = DatabaseBuilderFactory.create(
                AppContext.requireContext(),
                HealthDatabase.class,
                DebugLog.decodeString("")
        );
        builderFactory.allowMainThreadQueries = true;
        builderFactory.requireMigration = false;
        builderFactory.allowDestructiveMigration = true;
        
        HealthDatabase db = (HealthDatabase) builderFactory.build();
        
        Config config = Dispatchers.defaultConfig;
        Cache dispatcher = DebugLog.createContext(CacheFactory.DEFAULT);
        this.dispatcher = dispatcher;
        
        this.prefsDao = new RecordWriter(db.sessionDao());
        this.subscriptionDao = new AppEventsHandler(db.tableDao());
        this.locationDao = new SessionEventListener(db.sessionEventDao());
        this.profileDao = new AdRecordDaoHolder(db.reminderDao());
        this.noteDao = new DaoHolder(db.routeDao());
        this.reminderDao = new DaoHolder(db.roomDao());
        this.logDao = new RoomDataSource(db.metricDao());
        this.sleepDao = new DatabaseHolder(db.recordDao());
        this.waterDao = new AlertDaoHolder(db.noteDao());
    }

    public static final class Holder {
        public static DatabaseManager getManager() {
            return DatabaseManager.lazyInstance.getValue();
        }
    }
}

package app.health.db;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.ui.DispatcherHub;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.sync2.DebugLog;

import app.bloodsugar.room.UserAdRecordDataMember;
import app.bloodsugar.room.AlertDaoHolder;
import app.bloodsugar.room.DatabaseHolder;
import app.bloodsugar.room.RecordWriter;
import app.bloodsugar.room.RoomDataSource;

import com.pritevik.healthly.lifestyle.common.room.HealthDatabase;

import kotlinx.coroutines.Dispatchers;

import kotlin.LazyThreadSafetyMode;
import core.util.Lazy;

import kotlin.reflect.KProperty;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core2.AppContext;

import records.DaoHolder;

public final class DatabaseManager {
    public static final KProperty<Object>[] callbacks;
    public static final DatabaseManager.Holder lock;
    public static final Lazy<DatabaseManager> lazyInstance;
    public final RecordWriter prefsDao;
    public final CoroutineScope dispatcher;
    public final DaoHolder subscriptionDao;
    public final DaoHolder locationDao;
    public final UserAdRecordDataMember profileDao;
    public final DaoHolder noteDao;
    public final DaoHolder reminderDao;
    public final RoomDataSource logDao;
    public final DatabaseHolder sleepDao;
    public final AlertDaoHolder waterDao;

    static {
        KProperty<Object>[] properties = new KProperty[1];
        PropertyReference1Impl ref = new PropertyReference1Impl(DatabaseManager.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        Reflection.property1(ref);
        properties[0] = ref;
        callbacks = properties;
        lock = new DatabaseManager.Holder();
        lazyInstance = DispatcherHub.createStateFlow(LazyThreadSafetyMode.SYNCHRONIZED, DatabaseFactory.INSTANCE);
    }

    public DatabaseManager() {
        AppContext.INSTANCE.getClass();
        
        RoomDatabase.Builder builderFactory = Room.databaseBuilder(
                AppContext.requireContext(),
                HealthDatabase.class,
                DebugLog.decodeString("")
        );
        builderFactory.allowMainThreadQueries();
        builderFactory.fallbackToDestructiveMigration();
        
        HealthDatabase db = (HealthDatabase) builderFactory.build();
        
        CoroutineDispatcher config = Dispatchers.getIO();
        CoroutineScope dispatcher = CoroutineScopeKt.CoroutineScope(config);
        this.dispatcher = dispatcher;
        
        this.prefsDao = new RecordWriter(db.sessionDao());
        this.subscriptionDao = new DaoHolder(db.tableDao());
        this.locationDao = new DaoHolder(db.configStore());
        this.profileDao = new UserAdRecordDataMember(db.reminderDao());
        this.noteDao = new DaoHolder(db.routeDao());
        this.reminderDao = new DaoHolder(db.roomDao());
        this.logDao = new RoomDataSource(db.metricDao());
        this.sleepDao = new DatabaseHolder(db.mainDao());
        this.waterDao = new AlertDaoHolder(db.noteDao());
    }

    public static final class Holder {
        public static DatabaseManager getManager() {
            return DatabaseManager.lazyInstance.getValue();
        }
    }
}

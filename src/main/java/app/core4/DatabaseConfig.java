/*
 * Immutable bundle of the settings used to open a database: helper factory, name, callback,
 * migrations, journal mode, executors and migration flags. canMigrate combines the two migration
 * flags into one decision.
 */
package app.core4;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import migration.AutoMigration;
import sqlite.SqlOpenHelper;

public final class DatabaseConfig {
    public final Context context;
    public final Database.Callback callback;
    public final boolean allowMainThreadMigration;
    public final boolean requireMigration;
    public final Database.JournalMode journalMode;
    public final List<Database.Migration> migrations;
    public final List<AutoMigration> autoMigrations;
    public final String name;
    public final Executor queryExecutor;
    public final List<Object> typeConverters;
    public final Executor transactionExecutor;
    public final boolean multiInstance;
    public final boolean multiProcess;
    public final SqlOpenHelper.Factory openHelper;

    /**
     * Returns true only when allowMainThreadMigration is set and either i is not above i2 or
     * requireMigration is off. Example: i=3, i2=2 with requireMigration on gives false, and the
     * same pair with it off gives true. With allowMainThreadMigration off, every pair gives false.
     */
    public final boolean canMigrate(int i, int i2) {
        if ((i <= i2 || !this.requireMigration) && this.allowMainThreadMigration) {
            return true;
        }
        return false;
    }

    @SuppressLint("LambdaLast")
    public DatabaseConfig(Context context, String str, SqlOpenHelper.Factory factory, Database.Callback callback, ArrayList arrayList, boolean z, Database.JournalMode journalMode, Executor executor, Executor executor2, boolean z2, boolean z3) {
        this.openHelper = factory;
        this.context = context;
        this.name = str;
        this.callback = callback;
        this.migrations = arrayList;
        this.multiInstance = z;
        this.journalMode = journalMode;
        this.queryExecutor = executor;
        this.transactionExecutor = executor2;
        // multiProcess is fixed to false, and type converters and auto migrations start as
        // immutable empty lists whatever the arguments. The migrations list is stored as given.
        this.multiProcess = false;
        this.allowMainThreadMigration = z2;
        this.requireMigration = z3;
        this.typeConverters = Collections.emptyList();
        this.autoMigrations = Collections.emptyList();
    }
}

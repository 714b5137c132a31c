package app.health.db;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DatabaseFactory extends Lambda implements Function0 {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    public DatabaseFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DatabaseManager();
    }
}

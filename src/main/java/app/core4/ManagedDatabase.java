/*
 * Implements both SqlOpenHelper and OpenHelperProvider, holding a DatabaseConfig and an opened
 * flag. getWritableDatabase is synchronized and runs requireOpen(true) only while opened is false,
 * so the first-open step is guarded by the instance lock; getOpenHelper returns null and loadFile
 * always throws IllegalStateException.
 */
package app.core4;

import java.io.File;
import java.io.IOException;

import app.sql.SqlDatabase;
import app.sql.SqlOpenHelper;
import app.text.StringDecoder;

public final class ManagedDatabase
        implements SqlOpenHelper, OpenHelperProvider {

    public boolean opened;
    public DatabaseConfig config;

    public final void requireOpen(boolean write) {
        getDatabaseName();
        throw null;
    }

    @Override
    public synchronized SqlDatabase getWritableDatabase() {

        // The flag is set only after requireOpen returns, so if that step throws, the next caller
        // tries to open again.
        if (!opened) {
            requireOpen(true);
            opened = true;
        }

        throw null;
    }

    @Override
    public synchronized void close() {
        throw null;
    }

    @Override
    public String getDatabaseName() {
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public SqlOpenHelper getOpenHelper() {
        return null;
    }

    public void loadFile(File file)
            throws IOException {
        throw new IllegalStateException(StringDecoder.decodeString(""));
    }
}

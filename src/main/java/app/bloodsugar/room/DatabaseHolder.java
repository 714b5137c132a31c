/*
 * Holds one MainDao so the query coroutines can reach it.
 */
package app.bloodsugar.room;

import app.db.MainDao;

public final class DatabaseHolder {
    public final MainDao database;

    public DatabaseHolder(MainDao mainDao) {
        this.database = mainDao;
    }
}

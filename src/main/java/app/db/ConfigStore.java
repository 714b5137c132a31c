/*
 * Persists an AppConfig with save and reads it back with load.
 */
package app.db;

import app.model.AppConfig;

public interface ConfigStore {
    void save(AppConfig config);

    AppConfig load();
}

/*
 * An empty SqlDatabase implementation with no members; DispatchRunnable and LoginRunnable cast
 * their target to it for kind 0.
 */
package app.core4;

import app.sql.SqlDatabase;

public final class NoopCallback implements SqlDatabase {
}
